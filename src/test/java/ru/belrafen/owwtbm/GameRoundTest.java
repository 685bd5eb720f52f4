/*
 * Drives whole rounds of the quiz through the StartApp rule and checks the timer, the answer flow,
 * the score screen, the money dialog, the saved totals and the question draw. A round starts with
 * btnStart, and views are clicked by their id names through press followed by follow, or through
 * tap. pass advances the clock, which drives both the countdown and the delayed reveal of an
 * answer. The reveal shows a highlight after 500 ms and opens the next screen two seconds later,
 * so tests pass that time before checking the front activity. Totals are read back from
 * AppHelper's SharedPreferences, which accumulate across the rounds of one test.
 */
package ru.belrafen.owwtbm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import app.storage.AppHelper;
import quiz.core.GameContainer;
import quiz.core.Question;
import quiz.core.QuestionRepository;
import ru.belrafen.owwtbm.Activity.AwardsActivity;
import ru.belrafen.owwtbm.Activity.GameActivity;
import ru.belrafen.owwtbm.Activity.ScoreActivity;

@RunWith(RobolectricTestRunner.class)
public class GameRoundTest {
    @Rule
    public final StartApp app = new StartApp();

    @Test
    public void newGameShowsTheFirstQuestionFromTableZeroAndCountsDown() {
        app.launch();
        app.press("btnStart");
        app.follow();
        Activity game = app.front();
        Question question = StartApp.state().currentQuestion;
        // The shown text must match the question with this id in table 0 of the English database,
        // the table for the first level.
        assertEquals(question.text, StartApp.question(game, "en", 0, question.questionId));
        assertEquals(String.format(game.getString(R.string.question_number), 1) + " " + question.text, game.getTitle());
        for (int i = 0; i < 4; i++) {
            // Answers are labelled A to D by index; for example, index 2 shows as "C : " followed
            // by its text.
            assertEquals("ABCD".charAt(i) + " : " + question.answers[i], app.text("tvAnswer" + (i + 1)));
        }
        // Each question starts at 60 seconds and loses one per second of clock passed.
        assertEquals("60", app.text("tvTimer"));
        app.pass(Duration.ofSeconds(1));
        assertEquals("59", app.text("tvTimer"));
        app.pass(Duration.ofSeconds(1));
        assertEquals("58", app.text("tvTimer"));
    }

    @Test
    public void rightAnswerOpensTheScoreScreenThenTheNextTablesQuestion() {
        app.launch();
        app.tap("btnStart");
        int right = StartApp.state().currentQuestion.rightAnswer;
        // rightAnswer is zero-based while the views are numbered from 1, so index 0 is tvAnswer1.
        app.press("tvAnswer" + (right + 1));
        app.pass(Duration.ofMillis(500));
        // Half a second in, the chosen answer blinks as an animation; the score screen follows two
        // seconds later.
        assertTrue(app.view("tvAnswer" + (right + 1)).getBackground() instanceof AnimationDrawable);
        app.pass(Duration.ofSeconds(2));
        Activity score = app.front();
        assertTrue(score instanceof ScoreActivity);
        assertEquals(String.format(score.getString(R.string.right_answer_earnings), 100), score.getTitle());
        // After one right answer the first row is marked won and the second active; higher rows
        // carry no background.
        assertEquals(R.drawable.answer_right_bg, shadowOf(app.view("tvScore1").getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.answer_active_bg, shadowOf(app.view("tvScore2").getBackground()).getCreatedFromResId());
        assertEquals(null, app.view("tvScore3").getBackground());

        // Tapping a score row returns to the game with the next question, drawn from table 1.
        app.tap("tvScore9");
        assertTrue(app.front() instanceof GameActivity);
        Question second = StartApp.state().currentQuestion;
        assertEquals(second.text, StartApp.question(app.front(), "en", 1, second.questionId));
        // The money won so far shows on the scores button, and taking the money is offered from
        // the second question on.
        assertEquals("100", app.text("btnScores"));
        assertEquals(View.VISIBLE, app.view("btnGetMoney").getVisibility());
    }

    @Test
    public void wrongAnswerEndsTheRoundWithTheGuaranteedPrize() {
        app.launch();
        SharedPreferences prefs = AppHelper.getPrefs(app.front()).prefs;
        // Each pair is the level answered wrongly and the guaranteed prize kept: nothing below
        // level 5, 1000 from level 5, 32000 from level 10.
        int[][] levelAndPrize = {{0, 0}, {5, 1000}, {10, 32000}};
        for (int[] round : levelAndPrize) {
            app.tap("btnStart");
            app.climbTo(round[0]);
            Question question = StartApp.state().currentQuestion;
            // answerView(false) names a wrong answer's view; the right answer is still highlighted
            // before the awards screen opens.
            app.press(StartApp.answerView(false));
            app.pass(Duration.ofMillis(500));
            assertTrue(app.view("tvAnswer" + (question.rightAnswer + 1)).getBackground() instanceof AnimationDrawable);
            app.pass(Duration.ofSeconds(2));
            assertTrue(app.front() instanceof AwardsActivity);
            assertEquals(String.valueOf(round[1]), app.text("awardsScore"));
            assertEquals(app.front().getString(R.string.right_answer) + " " + question.answers[question.rightAnswer],
                    app.text("rightAnswerText"));
            app.tap("btnAwardsOK");
        }
        // Totals across the three rounds: 0 + 1000 + 32000 = 33000, over 3 games.
        assertEquals(33000, prefs.getInt("globalScore", 0));
        assertEquals(3, prefs.getInt("countGames", 0));
    }

    @Test
    public void timeRunningOutEndsTheRoundOneTickAfterZero() {
        app.launch();
        app.tap("btnStart");
        app.climbTo(1);
        while (!app.text("tvTimer").equals("0")) app.pass(Duration.ofSeconds(1));
        // The timer shows 0 and the round is still running; only the next tick ends it, keeping
        // the prize won so far.
        assertFalse(StartApp.state().roundOver);
        app.pass(Duration.ofSeconds(1));
        assertTrue(StartApp.state().roundOver);
        assertTrue(StartApp.state().prizeKept);
        app.pass(Duration.ofSeconds(2));
        assertTrue(app.front() instanceof AwardsActivity);
        assertEquals("100", app.text("awardsScore"));

        // The money dialog still open when the time runs out: its yes ends no second round.
        app.tap("btnAwardsOK");
        app.tap("btnStart");
        app.climbTo(1);
        app.tap("btnGetMoney");
        while (!StartApp.state().roundOver) app.pass(Duration.ofSeconds(1));
        app.press("yes");
        app.pass(Duration.ofSeconds(2));
        SharedPreferences prefs = AppHelper.getPrefs(app.front()).prefs;
        // Two games of 100 each make 200 in all, so the late yes added neither a game nor a prize.
        assertEquals(2, prefs.getInt("countGames", 0));
        assertEquals(200, prefs.getInt("globalScore", 0));
    }

    @Test
    public void takingTheMoneyAsksFirstAndYesEndsTheRound() {
        app.launch();
        app.tap("btnStart");
        app.climbTo(2);
        app.tap("btnGetMoney");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.front().getString(R.string.getMoneyCloseGame), shadowOf(dialog).getMessage());
        // No closes the dialog and the countdown goes on, for example from 45 to 44 after one
        // second.
        app.tap("no");
        assertFalse(dialog.isShowing());
        String timer = app.text("tvTimer");
        app.pass(Duration.ofSeconds(1));
        assertEquals(Integer.parseInt(timer) - 1, Integer.parseInt(app.text("tvTimer")));

        // Back asks the same question instead of leaving the game.
        app.tap("back");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(app.front() instanceof GameActivity);
        app.tap("no");
        // Back released on the game screen too, before the dialog takes the keys: the game stays.
        Activity game = app.front();
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(game.isFinishing());
        app.tap("yes");
        app.pass(Duration.ofSeconds(2));
        assertTrue(app.front() instanceof AwardsActivity);
        // Yes at level 2 keeps the 200 won by the second question.
        assertEquals("200", app.text("awardsScore"));
    }

    @Test
    public void randomQuestionsRepeatOnlyOnceTheTableIsUsedUp() {
        app.launch();
        app.tap("btnStart");
        QuestionRepository questions = GameContainer.instance.questionRepository;
        for (int round = 0; round < 4; round++) {
            Set<Integer> asked = new HashSet<>();
            // Three draws from table 1 never repeat within a group, and this holds for four groups
            // in a row.
            for (int i = 0; i < 3; i++) asked.add(questions.loadQuestion(1, 0).questionId);
            assertEquals(3, asked.size());
        }
    }

    @Test
    public void fifteenRightAnswersWinTheMillion() {
        app.launch();
        app.tap("btnStart");
        // Fourteen right answers reach level 14, the last question; one more right answer makes
        // level 15.
        app.climbTo(14);
        app.answer(true);
        app.pass(Duration.ofSeconds(2));
        assertEquals(15, StartApp.state().currentLevel);
        assertTrue(app.front() instanceof AwardsActivity);
        assertEquals("1000000", app.text("awardsScore"));
    }
}
