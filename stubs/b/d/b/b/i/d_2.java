// Stand-in for a games player: the display name.
package b.d.b.b.i;

public final class d_2 {
    public final String displayName;

    public d_2(String displayName) {
        this.displayName = displayName;
    }
}
