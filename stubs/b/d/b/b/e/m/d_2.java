// Stand-in for the sign-in service's client: a(call) runs the call at once and gives it back as
// its pending result.
package b.d.b.b.e.m;

public final class d_2 {
    public <T extends b.d.b.b.e.m.n.d_2<?>> T a(T call) {
        call.c();
        return call;
    }
}
