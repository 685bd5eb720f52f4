// Stand-in for the sign-in client's switch map: implementation mode 1 (the web fallback),
// 2 (the device's sign-in service) or 3 (none) to its case.
package b.d.b.b.b.a.d;

public final class h_2 {
    public static final int[] a = {1, 2, 3};
}
