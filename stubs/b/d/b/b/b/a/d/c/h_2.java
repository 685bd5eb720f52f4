// Stand-in for the sign-in screen's helpers. a(context, options) is the Intent that opens the
// sign-in screen; a(data) reads the screen's answer: an account in its extras (key
// "googleSignInAccount") is a success and is stored on the device, anything else status 12501
// (sign-in cancelled). a is the sign-in log.
package b.d.b.b.b.a.d.c;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import b.d.b.b.b.a.d.b_2;

public final class h_2 {
    public static final Logger a = new Logger();

    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra("scopes", options.f0());
    }

    public static b_2 a(Intent data) {
        GoogleSignInAccount account = data == null ? null
                : (GoogleSignInAccount) data.getSerializableExtra("googleSignInAccount");
        if (account == null) return new b_2(null, new Status(12501));
        p.store.a(account, GoogleSignInOptions.q);
        return new b_2(account, Status.f);
    }

    public static final class Logger {
        public void a(String message) {
            Log.d("GoogleSignInCommon", message);
        }
    }
}
