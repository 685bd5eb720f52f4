// Stand-in for the call that answers the Intent showing all leaderboards.
package b.d.b.b.i;

import android.content.Intent;

import b.d.b.b.e.m.c_2;
import b.d.b.b.e.m.n.q;

public final class z extends q<Intent> {
    @Override
    public Intent a(c_2 client) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
    }
}
