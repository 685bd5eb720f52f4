/*
 * Ad listener that, when the ad is closed, unmutes through AppHelper and then calls
 * game.saveScoreAndOpenAwards; other AdListener events keep their default behaviour.
 */
package app.activity;

import app.storage.AppHelper;

import com.google.android.gms.ads.AdListener;

import ru.belrafen.owwtbm.Activity.GameActivity;

public class GameOverCallback extends AdListener {
    public final GameActivity game;

    @Override
    public void onAdClosed() {
        AppHelper.unmuteIfMusicEnabled(game);
        game.saveScoreAndOpenAwards();
    }

    public GameOverCallback(GameActivity game) {
        this.game = game;
    }
}
