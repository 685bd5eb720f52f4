// Stand-in for the call that submits a score: the device keeps the best score per leaderboard
// (shared preferences "leaderboards", the leaderboard id its key).
package b.d.b.b.i;

import android.content.SharedPreferences;

import b.d.b.b.e.m.c_2;
import b.d.b.b.e.m.n.q;

public final class m extends q<Void> {
    public final String leaderboardId;
    public final long score;

    public m(String leaderboardId, long score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }

    @Override
    public Void a(c_2 client) {
        SharedPreferences best = client.context.getSharedPreferences("leaderboards", 0);
        if (score > best.getLong(leaderboardId, Long.MIN_VALUE)) {
            best.edit().putLong(leaderboardId, score).apply();
        }
        return null;
    }
}
