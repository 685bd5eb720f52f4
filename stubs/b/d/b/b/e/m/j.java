// Stand-in for the sign-in service's result type: anything that carries a status.
package b.d.b.b.e.m;

import com.google.android.gms.common.api.Status;

public interface j {
    Status a();
}
