/*
 * Shows the 15-row prize ladder for the current game. Rows below the level passed in the launching
 * intent are marked as answered. The row at that level is highlighted, and its animation starts
 * half a second later. Every row gets its label and a content description holding the matching
 * prize-ladder value. The title shows the current prize from the shared game state. Any user
 * interaction closes the screen.
 */
package ru.belrafen.owwtbm.Activity;

import androidx.core.widget.TextViewCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import b.b.a.FlurryAgent;

import com.google.android.gms.ads.MobileAds;

import quiz.core.GameContainer;

import ru.belrafen.owwtbm.R;

public class ScoreActivity extends Activity {

    /**
     * Loaded in onCreate, then started on the active row through the delayed post.
     */
    public Animation timerEndAnimation;
    public TextView activeScore;

    /**
     * Row views in ladder order. Index i here lines up with scoreLabelIds[i] and prize-ladder
     * entry i, and a level value n makes row n the active one.
     */
    public int[] scoreViewIds = {
            R.id.tvScore1, R.id.tvScore2, R.id.tvScore3,
            R.id.tvScore4, R.id.tvScore5, R.id.tvScore6,
            R.id.tvScore7, R.id.tvScore8, R.id.tvScore9,
            R.id.tvScore10, R.id.tvScore11, R.id.tvScore12,
            R.id.tvScore13, R.id.tvScore14, R.id.tvScore15};

    public int[] scoreLabelIds = {
            R.string.labelScore1, R.string.labelScore2, R.string.labelScore3,
            R.string.labelScore4, R.string.labelScore5, R.string.labelScore6,
            R.string.labelScore7, R.string.labelScore8, R.string.labelScore9,
            R.string.labelScore10, R.string.labelScore11, R.string.labelScore12,
            R.string.labelScore13, R.string.labelScore14, R.string.labelScore15};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MobileAds.initialize(getBaseContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);

        Bundle extras = getIntent().getExtras();
        // A missing "level" key reads as 0, so no row is marked answered and the first row is
        // active.
        int level = extras.getInt("level", 0);

        // Levels of 15 or more wrap to 0, which keeps scoreViewIds[level] inside the 15-entry
        // array.
        if (level >= 15) {
            level = 0;
        }

        TextView tvScore = findViewById(scoreViewIds[0]);

        // Rows 0 to level-1 are the ones already passed. For level 3, rows 0, 1 and 2 get the
        // answered background and row 3 becomes active.
        for (int i = 0; i < level; i++) {
            TextView tv = findViewById(scoreViewIds[i]);
            tv.setBackgroundResource(R.drawable.answer_right_bg);
        }

        timerEndAnimation = AnimationUtils.loadAnimation(this, R.anim.timerend_animation);

        activeScore = findViewById(scoreViewIds[level]);
        activeScore.setBackgroundResource(R.drawable.answer_active_bg);

        // Posting through the active view runs the animation on the UI thread 500 ms after
        // creation.
        activeScore.postDelayed(new Runnable() {
            @Override
            public void run() {
                activeScore.startAnimation(timerEndAnimation);
            }
        }, 500L);

        // prizeLadder is indexed in step with scoreViewIds, so it must hold at least 15 entries.
        final int[] scoresArray = GameContainer.getInstance(this).gameState.prizeLadder;
        String score;
        for (int i = 0; i < scoreViewIds.length; i++) {
            TextView textView = findViewById(scoreViewIds[i]);
            textView.setText(Html.fromHtml(getString(scoreLabelIds[i])));
            // Text auto-sizes between 15sp and 200sp in 2sp steps to fit each row.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 15, 200, 2, TypedValue.COMPLEX_UNIT_SP);
            // The description is the raw prize number, so an entry of 1000 becomes "1000" rather
            // than the HTML label shown.
            score = Integer.toString(scoresArray[i]);
            textView.setContentDescription(score);
        }

        setTitle(String.format(getString(R.string.right_answer_earnings), GameContainer.getInstance(this).gameState.getCurrentPrize()));

    }

    /**
     * Always reports RESULT_OK with an empty Intent, whichever way the screen is closed.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlurryAgent.b(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.a(this);
    }

    /**
     * Any touch, key or trackball event closes the ladder at once, even before the delayed
     * animation has started.
     */
    @Override
    public void onUserInteraction() {
        finish();
    }

}
