// Stand-in for a task's failure listener.
package b.d.b.b.o;

public interface d_2 {
    void a(Exception failure);
}
