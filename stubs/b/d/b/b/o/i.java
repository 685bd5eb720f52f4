// Stand-in for a task's completion source: its task a, finished by b(result) or a(failure).
package b.d.b.b.o;

public final class i<T> {
    public final e0<T> a = new e0<>();

    /**
     * Completing twice does not throw here, unlike Play services.
     */
    public void b(T result) {
        a.complete(result, null);
    }

    public void a(Exception failure) {
        a.complete(null, failure);
    }
}
