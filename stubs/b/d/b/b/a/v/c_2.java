// Stand-in for the listener that the ads start-up call takes.
package b.d.b.b.a.v;

public interface c_2 {
    void a(b_2 rewardItem);
}
