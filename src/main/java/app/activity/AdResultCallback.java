package app.activity;

import b.d.b.b.a.v.b_2;
import b.d.b.b.a.v.c_2;

import ru.belrafen.owwtbm.Activity.GameActivity;

/**
 * Reward callback for GameActivity that ignores the reward item.
 */
public class AdResultCallback implements c_2 {
    public final GameActivity game;

    public AdResultCallback(GameActivity game) {
        this.game = game;
    }

    @Override
    public void a(b_2 rewardItem) {
        // Nothing to do here.
    }
}
