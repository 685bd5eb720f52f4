// Stand-in for the sign-in service's pending result: a(result) sets it once and hands its status
// to every listener, those added before and after.
package com.google.android.gms.common.api.internal;

import java.util.ArrayList;
import java.util.List;

import b.d.b.b.e.m.d_2;
import b.d.b.b.e.m.f_2;
import b.d.b.b.e.m.j;

public abstract class BasePendingResult<R extends j> extends f_2<R> {
    public R result;
    public final List<f_2.a> listeners = new ArrayList<>();

    /**
     * The client argument is ignored in this stub, unlike the real class, which keeps a reference
     * to it.
     */
    protected BasePendingResult(d_2 client) {
    }

    public final void a(R result) {
        this.result = result;
        for (f_2.a listener : listeners) listener.a(result.a());
        listeners.clear();
    }

    @Override
    public final void a(f_2.a listener) {
        if (result != null) listener.a(result.a());
        else listeners.add(listener);
    }

    @Override
    public final R b() {
        return result;
    }
}
