// Stand-in for the device's stored sign-in: the signed-in account b() and the options it was
// granted c(), empty at first, kept for the life of the process.
package b.d.b.b.b.a.d.c;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class p {
    static final p store = new p();

    public GoogleSignInAccount account;
    public GoogleSignInOptions options;

    public static p a(Context context) {
        return store;
    }

    public GoogleSignInAccount b() {
        return account;
    }

    public GoogleSignInOptions c() {
        return options;
    }

    public void a(GoogleSignInAccount account, GoogleSignInOptions options) {
        this.account = account;
        this.options = options;
    }

    /** Forgets the sign-in. */
    public void a() {
        a(null, null);
    }
}
