// Stand-in for the leaderboards client of a signed-in account.
package b.d.b.b.i;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class c_2 extends b.d.b.b.e.m.c_2 {
    public c_2(Activity activity, GoogleSignInAccount account) {
        super(activity, account);
    }
}
