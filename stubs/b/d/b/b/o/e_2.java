// Stand-in for a task's success listener.
package b.d.b.b.o;

public interface e_2<T> {
    void a(T result);
}
