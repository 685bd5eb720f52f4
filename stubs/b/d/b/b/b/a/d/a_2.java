// Stand-in for the sign-in client: its context a_6, options c and service client g; c() its
// implementation mode (2: the device's sign-in service stand-in); b() signs out, clearing the
// device's stored sign-in. j turns a sign-in result into its account.
package b.d.b.b.b.a.d;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import b.d.b.b.b.a.d.c.p;
import b.d.b.b.e.m.d_2;
import b.d.b.b.e.s.k;

public class a_2 {
    public static final a_3 j = new a_3();

    public final Context a_6;
    public final GoogleSignInOptions c;
    public final d_2 g = new d_2();

    public a_2(Activity activity, GoogleSignInOptions options) {
        a_6 = activity;
        c = options;
    }

    public int c() {
        return 2;
    }

    public b.d.b.b.o.h_2<Void> b() {
        p.a(a_6).a();
        return k.b(null);
    }

    public static final class a_3 {
        public GoogleSignInAccount a(b_2 result) {
            return result.c;
        }
    }
}
