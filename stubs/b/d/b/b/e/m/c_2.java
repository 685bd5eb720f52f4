// Stand-in for a games client of one signed-in account: a(kind, call) runs the call and
// answers a finished task with its result or its failure.
package b.d.b.b.e.m;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import b.d.b.b.e.m.n.q;
import b.d.b.b.o.i;

public abstract class c_2 {
    public final Context context;
    public final GoogleSignInAccount account;

    protected c_2(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    public <T> b.d.b.b.o.h_2<T> a(int kind, q<T> call) {
        i<T> source = new i<>();
        try {
            source.b(call.a(this));
        } catch (RuntimeException e) {
            source.a(e);
        }
        return source.a;
    }
}
