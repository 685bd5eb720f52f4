// Stand-in for a sign-in service status: a code, 0 or less meaning success.
package com.google.android.gms.common.api;

public final class Status {
    public static final Status f = new Status(0);

    public final int c;

    public Status(int code) {
        c = code;
    }

    /** Whether the call succeeded. */
    public boolean f0() {
        return c <= 0;
    }
}
