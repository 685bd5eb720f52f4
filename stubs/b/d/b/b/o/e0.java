// Stand-in for the play-services task itself. Once it is complete, each listener runs through its
// executor, whether it was added before or after.
package b.d.b.b.o;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class e0<T> extends h_2<T> {
    public boolean complete;
    public T result;
    public Exception failure;
    public final List<Runnable> waiting = new ArrayList<>();

    void complete(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
        complete = true;
        for (Runnable listener : waiting) listener.run();
        waiting.clear();
    }

    @Override
    public boolean d() {
        return complete && failure == null;
    }

    @Override
    public T b() {
        // A failure throws IllegalStateException, not RuntimeExecutionException, and an unfinished
        // task gives null rather than throwing, unlike Play services.
        if (failure != null) throw new IllegalStateException(failure);
        return result;
    }

    @Override
    public Exception a() {
        return failure;
    }

    @Override
    public <X extends Throwable> T a(Class<X> type) throws X {
        if (type.isInstance(failure)) throw type.cast(failure);
        return b();
    }

    @Override
    public h_2<T> a(Activity activity, c_2<T> listener) {
        // Activity ignored; Play services drops such listeners once the activity stops.
        return a(j.a, listener);
    }

    public h_2<T> a(Executor executor, c_2<T> listener) {
        return whenComplete(executor, () -> listener.a(this));
    }

    public h_2<T> a(Executor executor, e_2<? super T> listener) {
        return whenComplete(executor, () -> {
            if (d()) listener.a(result);
        });
    }

    public h_2<T> a(Executor executor, d_2 listener) {
        return whenComplete(executor, () -> {
            if (failure != null) listener.a(failure);
        });
    }

    h_2<T> whenComplete(Executor executor, Runnable action) {
        Runnable dispatch = () -> executor.execute(action);
        if (complete) dispatch.run();
        else waiting.add(dispatch);
        return this;
    }
}
