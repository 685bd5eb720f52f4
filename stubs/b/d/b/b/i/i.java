// Stand-in for the players client of a signed-in account.
package b.d.b.b.i;

import android.app.Activity;

public final class i extends b.d.b.b.e.m.c_2 {
    public i(Activity activity, b_2.a_2 options) {
        super(activity, options.j);
    }
}
