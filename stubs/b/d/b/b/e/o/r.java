// Stand-in for the converter of a failed status into the sign-in service's exception.
package b.d.b.b.e.o;

import com.google.android.gms.common.api.Status;

public final class r {
    public static final b_2 a = new b_2();

    public static final class b_2 {
        public b.d.b.b.e.m.b_2 a(Status status) {
            return new b.d.b.b.e.m.b_2(status);
        }
    }
}
