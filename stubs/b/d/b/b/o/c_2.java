// Stand-in for a task's completion listener.
package b.d.b.b.o;

public interface c_2<T> {
    void a(h_2<T> task);
}
