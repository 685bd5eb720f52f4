// Stand-in for the Flurry agent's performance-metrics option.
package b.b.a;

public enum f_2 {
    d
}
