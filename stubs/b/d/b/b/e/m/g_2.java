// Stand-in for a pending result that is set from outside.
package b.d.b.b.e.m;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class g_2<R extends j> extends BasePendingResult<R> {
    public g_2(d_2 client) {
        super(client);
    }
}
