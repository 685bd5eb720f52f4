// Stand-in for a signed-in account: its display name f and the time its sign-in expires, i, in
// seconds. o is the clock that expiry is read against.
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

public class GoogleSignInAccount implements Serializable {
    public static final Clock o = new Clock();

    public final String f;
    public final long i;

    public GoogleSignInAccount(String displayName, long expirationTimeSecs) {
        f = displayName;
        i = expirationTimeSecs;
    }

    public static final class Clock {
        /** Now, in milliseconds. */
        public long a() {
            return System.currentTimeMillis();
        }
    }
}
