// Stand-in for a rewarded ad's reward item.
package b.d.b.b.a.v;

public interface b_2 {
}
