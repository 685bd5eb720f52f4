// Stand-in for the support library's helpers that the app calls: null checks, the exception for a
// failed status, and TextView auto-sizing, which it hands on to TextView's own calls.
package a.b.k;

import android.widget.TextView;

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

    public static void a(TextView view, int minSize, int maxSize, int step, int unit) {
        view.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, step, unit);
    }

    public static void a(TextView view, int autoSizeType) {
        view.setAutoSizeTextTypeWithDefaults(autoSizeType);
    }
}
