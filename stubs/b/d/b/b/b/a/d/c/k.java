// Stand-in for the silent sign-in call: it answers the stored account, else status 4 (sign-in
// required).
package b.d.b.b.b.a.d.c;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import b.d.b.b.b.a.d.b_2;
import b.d.b.b.e.m.d_2;

public final class k extends b.d.b.b.e.m.n.d_2<b_2> {
    public final Context context;

    public k(d_2 client, Context context, GoogleSignInOptions options) {
        super(client);
        this.context = context;
    }

    @Override
    public void c() {
        GoogleSignInAccount account = p.a(context).b();
        a(new b_2(account, account != null ? Status.f : new Status(4)));
    }
}
