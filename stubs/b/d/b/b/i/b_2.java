// Stand-in for the games entry point: a(activity, account) is the leaderboards client of the
// account; a_2 the games options, built by a_3 (signed-in account j, option bits e).
package b.d.b.b.i;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class b_2 {

    public static c_2 a(Activity activity, GoogleSignInAccount account) {
        return new c_2(activity, account);
    }

    public static final class a_2 {
        public final GoogleSignInAccount j;
        public final int e;

        a_2(GoogleSignInAccount account, int options) {
            j = account;
            e = options;
        }

        public static final class a_3 {
            public GoogleSignInAccount j;
            public int e;

            /** Starts from the given options, if any, for the given account. */
            public a_3(a_2 from, GoogleSignInAccount account) {
                j = from != null ? from.j : account;
                e = from != null ? from.e : 0;
            }

            public a_2 a() {
                return new a_2(j, e);
            }
        }
    }
}
