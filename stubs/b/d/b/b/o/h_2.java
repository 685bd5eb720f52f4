// Stand-in for a play-services task: d() whether it succeeded, b() its result, a() its failure,
// a(type) its result or that failure thrown, a(activity, listener) a completion listener run on
// the main thread.
package b.d.b.b.o;

import android.app.Activity;

public abstract class h_2<T> {
    public abstract boolean d();

    public abstract T b();

    public abstract Exception a();

    public abstract <X extends Throwable> T a(Class<X> type) throws X;

    public abstract h_2<T> a(Activity activity, c_2<T> listener);
}
