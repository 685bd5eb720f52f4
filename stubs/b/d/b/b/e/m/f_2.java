// Stand-in for a pending sign-in service result: a(listener) hears its status once it is set,
// b() gives the result.
package b.d.b.b.e.m;

import com.google.android.gms.common.api.Status;

public abstract class f_2<R extends j> {
    public abstract void a(a listener);

    public abstract R b();

    public interface a {
        void a(Status status);
    }
}
