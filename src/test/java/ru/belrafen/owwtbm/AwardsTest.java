/*
 * Checks the end-of-round awards screen by driving the app through the StartApp rule: start a
 * game, climb or answer, then read the screen, the shared text, the effects and the sound. Each
 * test calls app.launch() first, because the rule's tap, text and front helpers act on the
 * activity it has brought up. A round ends in one of three ways: taking the money with back and
 * yes, a wrong answer, or a fifteenth right answer followed by a two-second wait for the awards
 * screen. GameContainer.instance and StartApp.state() hold the running game, so tests read them
 * right after the step that changes them.
 */
package ru.belrafen.owwtbm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import b.e.a.d_2;
import com.google.android.gms.ads.AdListener;
import quiz.core.GameContainer;
import quiz.core.Question;
import quiz.core.SoundPlayer;
import ru.belrafen.owwtbm.Activity.AwardsActivity;
import ru.belrafen.owwtbm.Activity.GameActivity;
import ru.belrafen.owwtbm.Activity.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class AwardsTest {
    /**
     * Appended after every share text; the leading space separates it from the message.
     */
    static final String LINK = " https://play.google.com/store/apps/details?id=ru.belrafen.owwtbm";

    @Rule
    public final StartApp app = new StartApp();

    /**
     * Climbs to level 1, the second question, then confirms leaving with back and yes, so the
     * round ends keeping the 100 won on the first question.
     */
    void takeTheMoneyAtQuestionTwo() {
        app.tap("btnStart");
        app.climbTo(1);
        app.tap("back");
        app.tap("yes");
    }

    /**
     * Sharing goes out as a chooser, which is the last intent the app sent outside; the text sits
     * in the chooser's wrapped EXTRA_INTENT.
     */
    String shared() {
        app.tap("btnShare");
        Intent chooser = app.outside.get(app.outside.size() - 1).intent;
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void awardsShowThePrizeAndTheRightAnswer() {
        app.launch();
        app.tap("btnStart");
        app.climbTo(1);
        // Read before leaving, because the awards screen must name the right answer of the
        // question left unanswered.
        Question question = StartApp.state().currentQuestion;
        app.tap("back");
        app.tap("yes");
        Activity awards = app.front();
        assertEquals("100", app.text("awardsScore"));
        assertEquals(awards.getString(R.string.right_answer) + " " + question.answers[question.rightAnswer], app.text("rightAnswerText"));
        assertEquals(awards.getString(R.string.you_win) + " 100", awards.getTitle());
    }

    @Test
    public void shareTextFollowsTheOutcome() {
        Activity menu = app.launch();
        takeTheMoneyAtQuestionTwo();
        assertEquals(String.format(menu.getString(R.string.share_win_scores), "100") + LINK, shared());
        app.tap("btnAwardsOK");
        app.tap("btnStart");
        // A wrong first answer ends the round with nothing won, which switches the share to the
        // still-will-win text with no score.
        app.answer(false);
        assertEquals(menu.getString(R.string.still_will_win) + LINK, shared());
    }

    @Test
    public void okClosesTheAwardsAndNewGameStartsAFreshOne() {
        app.launch();
        takeTheMoneyAtQuestionTwo();
        app.tap("btnAwardsOK");
        assertTrue(app.front() instanceof StartActivity);
        // The awards screen is gone from the task, leaving only the menu.
        assertEquals(1, app.task.size());

        takeTheMoneyAtQuestionTwo();
        // Kept to prove that New Game replaces the finished container instead of resetting it in
        // place.
        GameContainer finished = GameContainer.instance;
        app.tap("btnNewGame");
        assertTrue(app.front() instanceof GameActivity);
        assertNotSame(finished, GameContainer.instance);
        assertEquals(0, StartApp.state().currentLevel);
        assertFalse(StartApp.state().roundOver);
    }

    @Test
    public void millionStartsTwelveStarEffectsAndTheWinSound() {
        Activity menu = app.launch();
        app.tap("btnStart");
        app.climbTo(14);
        app.answer(true);
        app.pass(Duration.ofSeconds(2));
        assertTrue(app.front() instanceof AwardsActivity);
        List<Integer> anchors = new ArrayList<>();
        // Collects the anchor view id of each emitted effect, in emission order.
        for (d_2 effect : d_2.emitted) anchors.add(effect.anchor.getId());
        // Two effects per anchor: the four corners, then the you-win title and the right-answer
        // text, twelve in all.
        List<Integer> pairs = Arrays.asList(R.id.emiter_top_right, R.id.emiter_top_right, R.id.emiter_top_left, R.id.emiter_top_left,
                R.id.emiter_bottom_left, R.id.emiter_bottom_left, R.id.emiter_bottom_right, R.id.emiter_bottom_right,
                R.id.textViewYouWin, R.id.textViewYouWin, R.id.rightAnswerText, R.id.rightAnswerText);
        assertEquals(pairs, anchors);
        assertEquals(R.raw.win, SoundTest.source(SoundPlayer.resultPlayer));
        assertEquals(menu.getString(R.string.share_win_million) + LINK, shared());
    }

    @Test
    public void everyThirdGameEndsWithAnAdWhileTheMusicIsMuted() {
        app.launch();
        app.tap("btnStart");
        GameActivity game = (GameActivity) app.front();
        AudioManager audio = game.getSystemService(AudioManager.class);
        // The game's own listener is kept so the wrapper below can hand it the close, which moves
        // the round on to the awards screen.
        AdListener gameOver = game.mInterstitialAd.listener;
        boolean[] mutedWhileShown = {false};
        game.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                // Records whether music was muted at the moment the ad opened; after the close the
                // stream must be unmuted again.
                mutedWhileShown[0] = audio.isStreamMute(AudioManager.STREAM_MUSIC);
            }

            @Override
            public void onAdClosed() {
                gameOver.onAdClosed();
            }
        });
        app.answer(false);
        assertTrue(mutedWhileShown[0]);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertTrue(app.front() instanceof AwardsActivity);

        app.tap("btnAwardsOK");
        app.tap("btnStart");
        game = (GameActivity) app.front();
        app.answer(false);
        assertTrue(app.front() instanceof AwardsActivity);
        // The second round end also reaches the awards screen, and an ad stands loaded at that
        // point.
        assertTrue(game.mInterstitialAd.isLoaded());
    }
}
