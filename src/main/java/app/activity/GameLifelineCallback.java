package app.activity;

import android.os.Bundle;
import android.widget.Toast;

import app.storage.AppHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import quiz.core.GameState;

import ru.belrafen.owwtbm.Activity.GameActivity;
import ru.belrafen.owwtbm.R;

/**
 * Ad callbacks for the right-mistake lifeline. onAdClosed() grants the lifeline, onAdLoaded()
 * re-enables the button, and onAdFailedToLoad(int) handles a failed load.
 */
public class GameLifelineCallback extends AdListener {
    public final GameActivity game;

    @Override
    public void onAdClosed() {
        game.mGame.lifelines.ensureMinimumTime();
        game.mGame.gameState.timerRunning = true;
        // The button is disabled first and re-enabled only while the lifeline has not been granted yet.
        game.rightMistakeButton.setEnabled(false);
        if (!game.rightMistakeGranted) {
            game.rightMistakeButton.setEnabled(true);
            game.phoneButton.setEnabled(!game.mGame.gameState.phoneUsed);
            game.audienceButton.setEnabled(!game.mGame.gameState.audienceUsed);
            game.fiftyButton.setEnabled(!game.mGame.gameState.fiftyFiftyUsed);
        } else {
            game.rightMistakeButton.setEnabled(false);
        }
        game.mGame.soundPlayer.resumeMusic();
        AppHelper.unmuteIfMusicEnabled(game);
        String longlifelineAlertMessage = game.getString(R.string.right_mistake) + " " + game.getString(R.string.is_active);
        Toast.makeText(game, longlifelineAlertMessage, Toast.LENGTH_SHORT).show();
        // The current level becomes the level the player falls back to.
        GameState checkpointState = game.mGame.lifelines.gameState;
        checkpointState.isCheckpointSet = true;
        // The checkpoint level is copied from the current level, so it never lies ahead of the
        // current level.
        checkpointState.checkpointLevel = checkpointState.currentLevel;
        game.rightMistakeButton.startAnimation(game.timerEndAnimation);
        GameState repeatedState = game.mGame.lifelines.gameState;
        repeatedState.isCheckpointSet = true;
        repeatedState.checkpointLevel = repeatedState.currentLevel;
        // Once granted, a later call to onAdClosed() leaves the button disabled.
        game.rightMistakeGranted = true;
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "right_mistake");
        game.analytics.logEvent("select_item", bundle);
    }

    public GameLifelineCallback(GameActivity game) {
        this.game = game;
    }

    @Override
    public void onAdLoaded() {
        game.stopped = false;
        game.rightMistakeButton.setEnabled(true);
        game.rightMistakeButton.setBackgroundResource(R.drawable.button_right_mistake_active);
    }

    @Override
    public void onAdOpened() {
        game.mGame.soundPlayer.pauseMusic();
    }

    /**
     * The error code is ignored. Reloads are limited by interstitialLoadAttemptsCount.
     */
    @Override
    public void onAdFailedToLoad(int code) {
        game.stopped = false;
        game.rightMistakeButton.setBackgroundResource(R.drawable.button_right_mistake_not_available);
        game.rightMistakeButton.setEnabled(false);
        // Starting from 0, the first five failures each request a new ad. The sixth shows the
        // no-internet toast, and the count is not reset here.
        if (game.interstitialLoadAttemptsCount < 5) {
            game.interstitialLoadAttemptsCount = game.interstitialLoadAttemptsCount + 1;
            game.mPendingInterstitialAd.loadAd(new AdRequest.Builder().build());
        } else {
            Toast.makeText(game, game.getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();
        }
    }
}
