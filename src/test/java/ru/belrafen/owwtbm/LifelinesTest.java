/*
 * Exercises the four lifelines (50:50, phone a friend, ask the audience and the right-mistake
 * second chance) through the StartApp rule and through activities built directly. Some tests let
 * the clock run down to a few seconds to prove that a lifeline sets the timer to 10. Others set
 * GameState fields to a chosen level, then build FriendCallActivity or AudienceVoiceActivity many
 * times to sample random outcomes. GameContainer.instance.lifelines keeps the chosen friend and
 * the vote percentages, and these tests set them to null before each build to get a new friend or
 * new votes.
 */
package ru.belrafen.owwtbm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import quiz.core.GameContainer;
import quiz.core.GameState;
import quiz.core.Question;
import quiz.friend.Friend;
import ru.belrafen.owwtbm.Activity.AudienceVoiceActivity;
import ru.belrafen.owwtbm.Activity.AwardsActivity;
import ru.belrafen.owwtbm.Activity.FriendCallActivity;
import ru.belrafen.owwtbm.Activity.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class LifelinesTest {
    @Rule
    public final StartApp app = new StartApp();

    /**
     * Runs the clock until at most 6 seconds remain, below the 10 a lifeline sets.
     */
    void startGameWithFewSecondsLeft() {
        app.launch();
        app.tap("btnStart");
        while (StartApp.state().timeLeft > 6) app.pass(Duration.ofSeconds(1));
    }

    @Test
    public void fiftyFiftyBlanksTwoWrongAnswers() {
        startGameWithFewSecondsLeft();
        app.press("btn50x50");
        GameState state = StartApp.state();
        // Using 50:50 sets the timer to 10, for example from 6 up to 10.
        assertEquals(10, state.timeLeft);
        Question question = state.currentQuestion;
        int blank = 0;
        for (int i = 0; i < 4; i++) {
            // A removed answer becomes an empty string, shown blank and disabled.
            boolean removed = question.answers[i].isEmpty();
            if (removed) blank++;
            assertEquals(removed, app.text("tvAnswer" + (i + 1)).isEmpty());
            assertEquals(!removed, app.view("tvAnswer" + (i + 1)).isEnabled());
        }
        assertEquals(2, blank);
        assertFalse(question.answers[question.rightAnswer].isEmpty());
        assertFalse(app.view("btn50x50").isEnabled());
        assertEquals(R.drawable.pic50x50_disable, shadowOf(app.view("btn50x50").getBackground()).getCreatedFromResId());
        assertTrue(app.view("btnFriendCall").isEnabled());
        assertTrue(app.view("btnHelpAudience").isEnabled());
    }

    @Test
    public void phoneAFriendNamesAnAnswerAndKeepsItOnReopening() {
        startGameWithFewSecondsLeft();
        app.tap("btnFriendCall");
        Activity call = app.front();
        assertTrue(call instanceof FriendCallActivity);
        Friend friend = GameContainer.instance.lifelines.audience.friend;
        String message = app.text("friendMessage");
        assertEquals(call.getString(friend.getName()) + ":", app.text("friendName"));
        ImageView face = app.view("facePic");
        assertEquals(friend.getImageResource(), shadowOf(face.getDrawable()).getCreatedFromResId());
        Question question = StartApp.state().currentQuestion;
        boolean namesAnAnswer = false;
        // The message must name one answer as its label, a comma and its text.
        for (int i = 0; i < 4; i++) namesAnAnswer |= message.contains(friend.answerLabels[i] + ", " + question.answers[i]);
        assertTrue(message, namesAnAnswer);

        // Recreating the call screen must show the same friend and message, not a new draw.
        app.task.get(app.task.size() - 1).controller.recreate();
        assertEquals(message, app.text("friendMessage"));
        assertEquals(call.getString(friend.getName()) + ":", app.text("friendName"));

        app.press("btnThanks");
        app.follow();
        assertTrue(app.front() instanceof GameActivity);
        assertFalse(app.view("btnFriendCall").isEnabled());
        assertTrue(app.view("btn50x50").isEnabled());
        assertTrue(app.view("btnHelpAudience").isEnabled());
        // Back in the game the timer stands at 10 and counts down again.
        assertEquals(10, StartApp.state().timeLeft);
        app.pass(Duration.ofSeconds(1));
        assertEquals(9, StartApp.state().timeLeft);
    }

    @Test
    public void askTheAudienceAfterFiftyFiftyVotesOnTheTwoAnswersLeft() {
        app.launch();
        app.tap("btnStart");
        app.tap("btn50x50");
        app.tap("btnHelpAudience");
        Activity screen = app.front();
        assertTrue(screen instanceof AudienceVoiceActivity);
        BarChart chart = app.view("chart");
        // One bar per answer, read in answer order.
        List<BarEntry> bars = chart.getData().dataSets.get(0).entries;
        Question question = StartApp.state().currentQuestion;
        assertEquals(4, bars.size());
        float total = 0;
        for (int i = 0; i < 4; i++) {
            total += bars.get(i).getY();
            // Answers removed by 50:50 get exactly zero votes, and the four bars sum to 100.
            if (question.answers[i].isEmpty()) assertEquals(0f, bars.get(i).getY(), 0f);
        }
        assertEquals(100f, total, 0f);
        int right = question.rightAnswer;
        // The description opens with the right answer's percentage, letter and text.
        String top = String.format(screen.getString(R.string.answer_audience), (int) bars.get(right).getY(),
                "ABCD".substring(right, right + 1), question.answers[right]);
        assertTrue(chart.getContentDescription().toString().startsWith(top));
        // Drawing onto a bitmap canvas records the drawn texts, so each bar's whole-number value
        // must appear among them.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) texts.add(drawn.getDrawnTextEvent(i).text.toString());
        for (BarEntry bar : bars) assertTrue(texts.toString(), texts.contains(String.valueOf((int) bar.getY())));

        app.tap("btnThanks");
        assertFalse(app.view("btnHelpAudience").isEnabled());
        assertTrue(app.view("btnFriendCall").isEnabled());

        // At a late level the audience may be wrong; the votes still stay on the two answers left.
        GameState state = StartApp.state();
        // Marking 50:50 as used at level 14, the current level, must keep the late-level votes on
        // the two answers left.
        state.currentLevel = 14;
        state.fiftyFiftyLevel = 14;
        for (int call = 0; call < 30; call++) {
            // Cleared so each build below computes new votes; 30 builds sample the random outcome.
            GameContainer.instance.lifelines.votes.percentages = null;
            Robolectric.buildActivity(AudienceVoiceActivity.class).setup().pause().stop().destroy();
            int[] votes = GameContainer.instance.lifelines.votes.percentages;
            assertEquals(100, votes[0] + votes[1] + votes[2] + votes[3]);
            for (int i = 0; i < 4; i++) if (question.answers[i].isEmpty()) assertEquals(0, votes[i]);
        }
    }

    @Test
    public void rightMistakeGivesOneMoreTryAtTheQuestion() {
        app.launch();
        app.tap("btnStart");
        app.tap("btnFriendCall");
        app.tap("btnThanks");
        // Right mistake is available here, after the friend call.
        assertTrue(app.view("btnRightMistake").isEnabled());
        app.tap("btnRightMistake");
        assertEquals(app.front().getString(R.string.right_mistake) + " " + app.front().getString(R.string.is_active),
                ShadowToast.getTextOfLatestToast());
        // The second chance sets a checkpoint and leaves the other lifelines as they were.
        assertTrue(StartApp.state().isCheckpointSet);
        assertFalse(app.view("btnFriendCall").isEnabled());
        assertTrue(app.view("btn50x50").isEnabled());
        assertTrue(app.view("btnHelpAudience").isEnabled());

        String wrong = StartApp.answerView(false);
        app.tap(wrong);
        assertTrue(app.front() instanceof GameActivity);
        // The wrong answer picked under the second chance is blanked, and the round goes on with
        // the right answer still open.
        assertEquals("", app.text(wrong));
        assertFalse(StartApp.state().roundOver);
        assertTrue(app.view(StartApp.answerView(true)).isEnabled());

        // A second wrong answer ends the round.
        app.answer(false);
        assertTrue(StartApp.state().roundOver);
        app.pass(Duration.ofSeconds(2));
        assertTrue(app.front() instanceof AwardsActivity);
    }

    @Test
    public void rightMistakeAdThatFailsToLoadIsRetriedFiveTimes() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, every ad load fails.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.launch();
        app.tap("btnStart");
        // Five attempts in all, after which the toast warns that there is no internet and right
        // mistake stays disabled.
        assertEquals(5, ((GameActivity) app.front()).interstitialLoadAttemptsCount);
        assertEquals(context.getString(R.string.internet_not_available), ShadowToast.getTextOfLatestToast());
        assertFalse(app.view("btnRightMistake").isEnabled());
    }

    /** How many of the friend's answers, each got anew, name the right answer with the friend's sure message. */
    int sureRightAnswers(int calls) {
        GameState state = StartApp.state();
        Question question = state.currentQuestion;
        int sure = 0;
        for (int i = 0; i < calls; i++) {
            // Cleared so each build picks a new friend and message.
            GameContainer.instance.lifelines.audience.friend = null;
            ActivityController<FriendCallActivity> call = Robolectric.buildActivity(FriendCallActivity.class).setup();
            Friend friend = GameContainer.instance.lifelines.audience.friend;
            // The sure message is the friend's first message filled in with the right answer's
            // label and text.
            String sureMessage = String.format(call.get().getString(friend.getFirstMessage()),
                    friend.answerLabels[question.rightAnswer], question.answers[question.rightAnswer]);
            if (sureMessage.equals(call.get().messageView.getText().toString())) sure++;
            // Tears the call screen down before the next draw.
            call.pause().stop().destroy();
        }
        return sure;
    }

    @Test
    public void friendIsSureAfterFiftyFiftyOrARightAudienceAtThisLevelOnly() {
        app.launch();
        app.tap("btnStart");
        GameState state = StartApp.state();
        state.currentLevel = 14;
        // The two answers left by 50:50 are the right one and the next, wrapping from D to A; for
        // example, right answer 3 keeps 3 and 0.
        state.fiftyFiftyAnswers = new int[]{state.currentQuestion.rightAnswer, (state.currentQuestion.rightAnswer + 1) % 4};

        state.fiftyFiftyUsed = true;
        state.fiftyFiftyLevel = 14;
        // 50:50 used at the current level makes the friend sure in all 40 calls.
        assertEquals(40, sureRightAnswers(40));

        state.fiftyFiftyUsed = false;
        state.audienceLevel = 14;
        state.audienceUsed = true;
        state.audienceVotedRight = true;
        // A right audience vote at the current level does the same without 50:50.
        assertEquals(40, sureRightAnswers(40));

        state.fiftyFiftyUsed = true;
        state.fiftyFiftyLevel = 13;
        state.audienceLevel = 13;
        // With both lifelines used at level 13, below the current level, the friend is no longer
        // always sure.
        assertTrue(sureRightAnswers(60) < 60);
    }

    @Test
    public void audienceGivesTheAnswerRemovedBySecondChanceNoVotes() {
        app.launch();
        app.tap("btnStart");
        // Holds for the questions of table 0, and the last check below relies on it.
        assertTrue("no right answer of table 0 is D", StartApp.state().currentQuestion.rightAnswer != 3);
        app.tap("btnRightMistake");
        app.answer(false);
        app.tap("btnHelpAudience");
        // removedAnswer is the wrong answer that the second chance took away.
        int[] votes = GameContainer.instance.lifelines.votes.percentages;
        assertEquals(0, votes[StartApp.state().removedAnswer]);
        assertEquals(100, votes[0] + votes[1] + votes[2] + votes[3]);
        // Without 50:50 the votes are not kept to two answers: D, not the right one, gets the rest.
        assertTrue(votes[3] > 0);
    }
}
