// Stand-in that hands a pending result on as a plain pending result.
package b.d.b.b.e.m.n;

import com.google.android.gms.common.api.internal.BasePendingResult;

import b.d.b.b.e.m.f_2;
import b.d.b.b.e.m.j;

public final class m<R extends j> extends f_2<R> {
    public final BasePendingResult<R> pending;

    public m(BasePendingResult<R> pending) {
        this.pending = pending;
    }

    @Override
    public void a(f_2.a listener) {
        pending.a(listener);
    }

    @Override
    public R b() {
        return pending.b();
    }
}
