/*
 * Completion callback whose a method ignores the finished task; signInSilently attaches it to the
 * playerClient request.
 */
package app.activity;

import b.d.b.b.i.d_2;
import b.d.b.b.o.c_2;
import b.d.b.b.o.h_2;

public class SilentSignInCallback implements c_2<d_2> {
    public final BaseSignInActivity host;

    @Override
    public void a(h_2<d_2> task) {
        // The result is not used.
    }

    public SilentSignInCallback(BaseSignInActivity host) {
        this.host = host;
    }
}
