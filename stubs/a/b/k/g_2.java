// Stand-in for the play-services helpers that the app calls: null checks and the exception for a
// failed status.
package a.b.k;

import com.google.android.gms.common.api.Status;

public final class g_2 {

    public static <T> T a(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }

    public static <T> T b(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    /** The exception that reports a failed status. */
    public static b.d.b.b.e.m.b_2 a(Status status) {
        return new b.d.b.b.e.m.b_2(status);
    }
}
