// Stand-in for the ad listener: a() the ad closed, a(code) its load failed, d() it loaded,
// e() it opened. Each does nothing unless overridden.
package b.d.b.b.a;

public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void d() {
    }

    public void e() {
    }
}
