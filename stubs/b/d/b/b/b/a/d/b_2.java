// Stand-in for a sign-in result: its status b and, on success, its account c.
package b.d.b.b.b.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import b.d.b.b.e.m.j;

public final class b_2 implements j {
    public final Status b;
    public final GoogleSignInAccount c;

    public b_2(GoogleSignInAccount account, Status status) {
        c = account;
        b = status;
    }

    @Override
    public Status a() {
        return b;
    }
}
