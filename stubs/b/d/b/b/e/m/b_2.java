// Stand-in for the sign-in service's exception: a failed status, kept in b_4.
package b.d.b.b.e.m;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    public final Status b_4;

    public b_2(Status status) {
        super(String.valueOf(status.c));
        b_4 = status;
    }
}
