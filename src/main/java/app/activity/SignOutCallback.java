/*
 * Completion callback that, whether or not the task succeeded, logs the outcome, clears the host's
 * gamesClient and playerClient, and calls onSignedIn(null).
 */
package app.activity;

import android.util.Log;

import b.d.b.b.o.c_2;
import b.d.b.b.o.h_2;

public class SignOutCallback implements c_2<Void> {
    public final BaseSignInActivity host;

    @Override
    public void a(h_2<Void> task) {
        boolean successful = task.d();
        Log.d("owwtbm", "signOut(): " + (successful ? "success" : "failed"));
        Log.d("owwtbm", "onDisconnected()");
        host.gamesClient = null;
        host.playerClient = null;
        host.onSignedIn(null);
    }

    public SignOutCallback(BaseSignInActivity host) {
        this.host = host;
    }
}
