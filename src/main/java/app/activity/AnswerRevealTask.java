/*
 * Runnable that resets one answer view's background on a GameActivity, then ends the round at
 * level 15 or opens ScoreActivity for any other level.
 */
package app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ru.belrafen.owwtbm.Activity.GameActivity;
import ru.belrafen.owwtbm.Activity.ScoreActivity;
import ru.belrafen.owwtbm.R;

public class AnswerRevealTask implements Runnable {
    public final GameActivity game;

    public final int answerIndex;

    @Override
    public void run() {
        // Does nothing when game.mGame is null.
        if (null == game.mGame) {
            return;
        }

        // answerIndex must be a valid index into game.answerViewIds, or this throws
        // ArrayIndexOutOfBoundsException.
        View answerView = game.findViewById(game.answerViewIds[answerIndex]);
        answerView.setBackgroundResource(R.drawable.answer_bg);

        if (game.mGame.gameState.currentLevel == 15) {
            game.endRound(false);
        } else if (game.mGame != null) {
            game.scoresButton.startAnimation(game.clickAnimation);

            // The intent starts ScoreActivity with request code 3 and a "level" extra; for
            // example, level 7 sends level=7.
            Intent intent = new Intent(game, ScoreActivity.class);
            game.setResult(Activity.RESULT_OK, intent);
            intent.putExtra("level", game.mGame.gameState.currentLevel);
            game.startActivityForResult(intent, 3);
        }
    }

    public AnswerRevealTask(GameActivity game, int answerIndex) {
        this.game = game;
        this.answerIndex = answerIndex;
    }
}
