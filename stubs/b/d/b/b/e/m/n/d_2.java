// Stand-in for a call to the sign-in service: c() does its work and sets its result.
package b.d.b.b.e.m.n;

import com.google.android.gms.common.api.internal.BasePendingResult;

import b.d.b.b.e.m.j;

public abstract class d_2<R extends j> extends BasePendingResult<R> {
    protected d_2(b.d.b.b.e.m.d_2 client) {
        super(client);
    }

    public abstract void c();
}
