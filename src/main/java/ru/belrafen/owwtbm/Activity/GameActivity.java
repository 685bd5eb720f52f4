/*
 * Runs one quiz game screen, keeping its progress in the GameState of the shared GameContainer.
 * loadQuestion fetches a question and resets the clock to 60. showQuestion then fades in the text
 * and the four answers and refreshes the buttons. A Handler repeatedly posts timerTick to count
 * the seconds down. onClick turns answer and lifeline taps into changes to that state; lifelines
 * that open another screen come back through onActivityResult, where request code 3 loads the next
 * level. Every losing path, and a timeout or taking the money, goes through endRound. endRound
 * reveals the right answer and then calls showAdThenFinish, which either shows an interstitial or
 * saves the score and opens the awards screen.
 */
package ru.belrafen.owwtbm.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.core.widget.TextViewCompat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import b.b.a.FlurryAgent;
import b.d.b.b.b.a.d.c.p;
import b.d.b.b.i.m;
import b.d.b.b.j.a.ve2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.activity.AdResultCallback;
import app.activity.AnswerRevealTask;
import app.activity.BaseSignInActivity;
import app.activity.GameLifelineCallback;
import app.activity.GameOverCallback;
import app.storage.AppHelper;
import app.storage.SettingsPrefs;
import quiz.core.GameContainer;
import quiz.core.GameState;
import quiz.core.Question;
import quiz.core.SoundPlayer;

import java.util.Random;

import ru.belrafen.owwtbm.R;

/**
 * Game screen for one quiz run. The timer runs only while gameState.timerRunning is true, and
 * roundOver marks the round as over, which disables the lifelines and keeps music paused.
 */
public class GameActivity extends BaseSignInActivity implements View.OnClickListener, LifecycleObserver {

    /**
     * Bound in onCreate. Answer views A to D match answerViewIds in order, so index 0 is A and
     * index 3 is D throughout the class.
     */
    public TextView questionView;
    public TextView answerAView;
    public TextView answerBView;
    public TextView answerCView;
    public TextView answerDView;
    public Button fiftyButton;
    public Button phoneButton;
    public Button audienceButton;
    public Button moneyButton;
    public Button scoresButton;
    public Button rightMistakeButton;
    public TextView timerView;
    /**
     * Static so that the static showAnswer can read it. showQuestion reloads it before any of its
     * delayed showAnswer calls run.
     */
    public static Animation fadeAnimation;
    /**
     * Played on the lifeline buttons when they are tapped. timerEndAnimation is started on the
     * timer at 10 seconds and on the right-mistake button at a checkpoint.
     */
    public Animation clickAnimation;
    public Animation timerEndAnimation;

    /**
     * A position in this array is the answer index used by Question.answers, rightAnswer,
     * chosenAnswer and removedAnswer, so the order must stay A, B, C, D.
     */
    public int[] answerViewIds = {R.id.tvAnswer1, R.id.tvAnswer2, R.id.tvAnswer3, R.id.tvAnswer4};
    /**
     * Created with the activity on the main thread. Clearing it with
     * removeCallbacksAndMessages(null) cancels the timer chain and anything else posted to it, but
     * not runnables posted through a View's postDelayed.
     */
    public Handler handler = new Handler();

    /**
     * Taken from GameContainer.getInstance in onCreate and again in onRestoreInstanceState. It
     * supplies gameState, soundPlayer, lifelines and questionRepository to every method here.
     */
    public GameContainer mGame;

    public boolean rightMistakeGranted = false;

    public boolean stopped;

    /**
     * Created and loaded once in onCreate with a GameOverCallback listener. showAdThenFinish shows
     * it only when it reports being loaded.
     */
    public InterstitialAd mInterstitialAd;  // to show on game over
    public InterstitialAd mPendingInterstitialAd;  // to show on the right-mistake lifeline

    public int interstitialLoadAttemptsCount = 0;


    /**
     * An empty answer is blank because fifty-fifty or the second chance removed it; its text is
     * cleared and its old content description is left. Otherwise the letter is shown bold in gold
     * before the text, so 'A' with "Paris" reads "A : Paris" and is announced as " A... - Paris".
     * The fade plays in both cases, so fadeAnimation must already be loaded.
     */
    public static void showAnswer(GameActivity activity, TextView textView, String answer, Character letter) {

        if (answer.equals("")) {
            textView.setText("");
        } else {
            textView.setText(Html.fromHtml("<b><font color='#97722B'>" + letter + " : </font></b>" + answer));
            // Set content description for local TTS
            textView.setContentDescription(" " + letter + "... - " + answer);
        }
        textView.startAnimation(fadeAnimation);
    }

    /**
     * This listens to the process lifecycle, so it runs when the whole app leaves the foreground,
     * not when this activity alone stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void appInBackground() {
        if (mGame != null) {
            mGame.soundPlayer.pauseMusic();
        }
    }

    /**
     * addObserver in onCreate brings the observer up to the process's current state, which can
     * call this before mGame is assigned. The null check covers that case.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void appInForeground() {
        // After endRound sets roundOver, music is not resumed on return to the
        // foreground.
        if (mGame != null) {
            if (!mGame.gameState.roundOver) {
                mGame.soundPlayer.resumeMusic();
            }
        }
    }

    /**
     * Each run shows timeLeft, takes one off and posts itself again one second later. If
     * timerRunning is false it returns without posting, so the chain ends; only onResume starts it
     * again. From 60 the view shows 60 down to 0, and the next tick, with timeLeft at -1, ends the
     * round as a timeout.
     */
    public Runnable timerTick = new Runnable() {
        @Override
        public void run() {

            // Make sure the game object is valid
            if (mGame == null) {
                Log.e("owwtbm", "game object is null");
                return;
            }
            // If the timer is paused, do not update the UI or refresh the ticking
            if (!mGame.gameState.timerRunning) return;

            int timeLeft = mGame.gameState.timeLeft;
            // A negative value means 0 was already shown for a full second. endRound(true) records
            // the timeout with prizeKept true and clears the handler.
            if (timeLeft < 0) {
                timerView.clearAnimation();
                endRound(true);
            } else {
                // The blink animation starts when 10 is shown. At 5 the suspense track is swapped
                // for the ticking sound.
                if (timeLeft == 10) {
                    timerView.startAnimation(timerEndAnimation);
                } else if (timeLeft == 5) {
                    // The old player in the static SoundPlayer.suspensePlayer slot is stopped and
                    // released before the slot is reused for the timer sound.
                    if (mGame.soundPlayer.settings.isSoundEnabled()) {
                        if (SoundPlayer.suspensePlayer != null) {
                            SoundPlayer.suspensePlayer.stop();
                            SoundPlayer.suspensePlayer.release();
                            SoundPlayer.suspensePlayer = null;
                        }
                        // MediaPlayer.create returns null when it cannot prepare the resource. The
                        // catch then absorbs the failed start call, and the countdown goes on
                        // without sound.
                        try {
                            SoundPlayer.suspensePlayer = MediaPlayer.create(mGame.soundPlayer.context, R.raw.timer_sound);
                            SoundPlayer.suspensePlayer.start();
                        } catch (Exception e) {
                            Log.d("owwtbm", e.getMessage());
                        }
                    }
                }
                // Update the UI
                timerView.setText(String.format("%d", timeLeft));
                // Update timer value
                if (mGame.gameState.timerRunning) {
                    mGame.gameState.timeLeft--;
                }

                // The next tick is posted only on this branch. After a timeout the handler stays
                // empty.
                handler.postDelayed(this, 1000);
            }
        }
    };


    /**
     * Sets the window title to the numbered question. currentLevel 0 shows as question 1. The
     * answers are staged at 50, 100, 150 and 200 ms so they fade in one after another, and the
     * last step evens out their font sizes and refreshes the buttons.
     */
    public final void showQuestion() {
        if (mGame == null) return;

        String question = mGame.gameState.currentQuestion.text;
        final String[] answers = mGame.gameState.currentQuestion.answers;

        int number = mGame.gameState.currentLevel + 1;
        setTitle(String.format(getString(R.string.question_number), number) + " " + question);
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        fadeAnimation.setDuration(1000);
        questionView.setText(question);
        questionView.startAnimation(fadeAnimation);

        // Uniform auto-size from 1 to 200 sp in 20 sp steps (1, 21, 41 and so on up to 181) lets
        // each answer fit its own text before the sizes are compared.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(answerAView, 1, 200, 20, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(answerBView, 1, 200, 20, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(answerCView, 1, 200, 20, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(answerDView, 1, 200, 20, TypedValue.COMPLEX_UNIT_SP);

        answerAView.setBackgroundResource(R.drawable.answer_bg);
        answerAView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnswer(GameActivity.this, answerAView, answers[0], 'A');
            }
        }, 50);
        answerAView.setBackgroundResource(R.drawable.answer_bg);
        answerBView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnswer(GameActivity.this, answerBView, answers[1], 'B');
            }
        }, 100);

        answerCView.setBackgroundResource(R.drawable.answer_bg);
        answerCView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnswer(GameActivity.this, answerCView, answers[2], 'C');
            }
        }, 150);

        answerDView.setBackgroundResource(R.drawable.answer_bg);
        answerDView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnswer(GameActivity.this, answerDView, answers[3], 'D');


                // Switches all four views to the default uniform auto-size configuration,
                // replacing the 1 to 200 sp range set above. The loop then reads each view's
                // current size.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(answerAView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                TextViewCompat.setAutoSizeTextTypeWithDefaults(answerBView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                TextViewCompat.setAutoSizeTextTypeWithDefaults(answerCView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                TextViewCompat.setAutoSizeTextTypeWithDefaults(answerDView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

                // Keeps the smallest size among non-empty answers, so answers blanked by a
                // lifeline do not shrink the rest. With sizes of 48, 36 and 60 px and one blank
                // answer, 36 px is chosen. If every answer is empty, the value stays 90000.
                float smallestSize = 90000;
                for (int i = 0; i < answerViewIds.length; i++) {
                    TextView textView = findViewById(answerViewIds[i]);
                    float size = textView.getTextSize();
                    if (size < smallestSize && !textView.getText().equals("")) {
                        smallestSize = size;
                    }
                }

                // Apply the smallest text size to all answers

                TextViewCompat.setAutoSizeTextTypeWithDefaults(answerAView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                TextViewCompat.setAutoSizeTextTypeWithDefaults(answerBView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                TextViewCompat.setAutoSizeTextTypeWithDefaults(answerCView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                TextViewCompat.setAutoSizeTextTypeWithDefaults(answerDView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                for (int i = 0; i < answerViewIds.length; i++) {
                    TextView textView = findViewById(answerViewIds[i]);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallestSize);

                }

                // This runs only after all four answers have their text. updateLifelineButtons
                // enables each answer view by whether its text is empty.
                updateLifelineButtons();
            }
        }, 200);
    }

    /**
     * Adds the current prize to the stored globalScore and one to countGames. For example, 1000
     * stored plus a 500 prize gives 1500. apply() updates the in-memory preferences at once, so
     * the read-back score is already the new total.
     */
    public final void saveScoreAndOpenAwards() {
        if (mGame != null) {
            SettingsPrefs prefs = AppHelper.getPrefs(this);
            int prize = mGame.gameState.getCurrentPrize();
            int globalScore = prefs.prefs.getInt("globalScore", 0) + prize;
            prefs.prefs.edit().putInt("globalScore", globalScore).apply();
            int globalGames = prefs.prefs.getInt("countGames", 0) + 1;
            prefs.prefs.edit().putInt("countGames", globalGames).apply();


            long score = prefs.prefs.getInt("globalScore", 0);
            // The score is sent through gamesClient only when this check passes and gamesClient is
            // set. Any exception is swallowed so the screen still moves on to the awards.
            boolean isSignedIn = (p.a(this).b() != null);

            if (isSignedIn && gamesClient != null)
            {
                try {
                    String leaderboardId = getString(R.string.leaderboard_top);
                    gamesClient.a(1, new m(leaderboardId, score));
                } catch (Exception ignore) {
                }

            }
        }
        // This runs even when mGame is null, so the game screen always closes into AwardsActivity.
        // CLEAR_TOP and finish() stop a back press from returning to a finished game.
        Intent awardsIntent = new Intent(GameActivity.this, AwardsActivity.class);
        awardsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        setResult(Activity.RESULT_OK, awardsIntent);
        startActivity(awardsIntent);
        finish();
    }

    /**
     * Brings every control into line with gameState. It shows the prize buttons, enables each
     * lifeline only while the round is on and the lifeline is unused (swapping in disabled artwork
     * once used), applies the checkpoint lock, enables answers by whether they have text and shows
     * the seconds left.
     */
    public final void updateLifelineButtons() {
        int currentLevel = mGame.gameState.currentLevel;
        // Level 1 is reached by the first right answer, so the money and score buttons fade in
        // then. The same Animation instance is started on both buttons.
        if (currentLevel == 1) {
            moneyButton.setVisibility(View.VISIBLE);
            scoresButton.setVisibility(View.VISIBLE);
            Animation showPrizeAnim = AnimationUtils.loadAnimation(this, R.anim.alpha);
            moneyButton.startAnimation(showPrizeAnim);
            scoresButton.startAnimation(showPrizeAnim);
        }
        if (currentLevel > 0) {
            scoresButton.setText(String.valueOf(mGame.gameState.getCurrentPrize()));
            moneyButton.setVisibility(View.VISIBLE);
            scoresButton.setVisibility(View.VISIBLE);
        }

        boolean fiftyFiftyEnabled = !mGame.gameState.roundOver && !mGame.gameState.fiftyFiftyUsed;
        if (mGame.gameState.fiftyFiftyUsed)
            fiftyButton.setBackgroundResource(R.drawable.pic50x50_disable);
        fiftyButton.setEnabled(fiftyFiftyEnabled);

        boolean phoneFriendEnabled = !mGame.gameState.roundOver && !mGame.gameState.phoneUsed;
        if (mGame.gameState.phoneUsed)
            phoneButton.setBackgroundResource(R.drawable.phone_disable);
        phoneButton.setEnabled(phoneFriendEnabled);

        boolean askAudienceEnabled = !mGame.gameState.roundOver && !mGame.gameState.audienceUsed;
        if (mGame.gameState.audienceUsed)
            audienceButton.setBackgroundResource(R.drawable.help_disable);
        audienceButton.setEnabled(askAudienceEnabled);

        // At a checkpoint, before the second chance is spent, the right-mistake button is
        // highlighted and the other lifelines are locked. Once the second chance is spent, each
        // lifeline is enabled again unless it has already been used or the round is over.
        if (mGame.gameState.isCheckpointSet) {
            // In every branch below, the right-mistake button stays disabled; only its background
            // and animation change here.
            rightMistakeButton.setEnabled(false);
            if (mGame.gameState.isAtCheckpoint()) {
                if (!mGame.gameState.secondChanceUsed) {
                    rightMistakeButton.setBackgroundResource(R.drawable.button_right_mistake_active);
                    rightMistakeButton.startAnimation(timerEndAnimation);
                    phoneButton.setEnabled(false);
                    audienceButton.setEnabled(false);
                    fiftyButton.setEnabled(false);
                } else {
                    rightMistakeButton.setBackgroundResource(R.drawable.button_right_mistake_disabled);
                    rightMistakeButton.clearAnimation();
                    rightMistakeButton.setEnabled(false);

                    rightMistakeButton.setBackgroundResource(R.drawable.button_right_mistake_disabled);
                    phoneButton.setEnabled(phoneFriendEnabled);
                    audienceButton.setEnabled(askAudienceEnabled);
                    fiftyButton.setEnabled(fiftyFiftyEnabled);
                }
            } else {
                rightMistakeButton.setBackgroundResource(R.drawable.button_right_mistake_disabled);
                rightMistakeButton.clearAnimation();
            }
        }
        // Blanked answers become unclickable and are hidden from screen readers. Every answer's
        // highlight is reset to question_bg, removing any active or reveal background.
        for (int i = 0; i < answerViewIds.length; i++) {
            TextView textView = findViewById(answerViewIds[i]);
            boolean emptyAnswer = textView.getText().equals("");
            textView.setEnabled(!emptyAnswer);

            // This will make the button accessible only if there is text in it
            if (emptyAnswer) {
                textView.setContentDescription("");
                textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            } else {
                textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
            textView.setBackgroundResource(R.drawable.question_bg);
        }

        // Shows the stored seconds, for example 60 right after loadQuestion, without waiting for
        // the next tick.
        timerView.setText(Integer.toString(mGame.gameState.timeLeft));
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data intent is ignored before any branch runs, so for codes 1 and 2
        // timerRunning is then left false.
        if (data == null) {
            return;
        }
        // Request codes: 1 is phone a friend, 2 is ask the audience, 3 is the next question, 4 is
        // finish. Codes 1 and 2 restart the countdown by setting timerRunning. onResume has
        // already posted the tick again by this point.
        if (requestCode == 1) {
            phoneButton.setContentDescription(getString(R.string.phone_a_friend) + " " + getString(R.string.lifeline_has_been_used));
            phoneButton.setBackgroundResource(R.drawable.phone_disable);
            mGame.soundPlayer.stopSuspense();
            mGame.lifelines.ensureMinimumTime();
            mGame.gameState.timerRunning = true;
        } else if (requestCode == 2) {
            audienceButton.setContentDescription(getString(R.string.ask_the_audience) + " " + getString(R.string.lifeline_has_been_used));
            audienceButton.setBackgroundResource(R.drawable.help_disable);
            mGame.soundPlayer.stopSuspense();
            mGame.lifelines.ensureMinimumTime();
            mGame.gameState.timerRunning = true;
        } else if (requestCode == 3) {
            if (mGame == null) return;

            // Levels are counted from 0, so there are fifteen questions. Once a right answer lifts
            // currentLevel to 15, no question is loaded and endRound is called instead.
            if (mGame.gameState.currentLevel < 15)
                loadQuestion(0);
            else {

                endRound(false);
            }
        } else if (requestCode == 4) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Every listener registered in onCreate arrives here. scoresButton has no listener and no
        // case.
        switch (v.getId()) {

            // Freezes the clock and the suspense track and locks all four lifeline buttons. The
            // pending interstitial is shown only if it has finished loading.
            case R.id.btnRightMistake:
                if (mGame == null) break;
                mGame.gameState.timerRunning = false;
                mGame.soundPlayer.pauseSuspense();
                fiftyButton.setEnabled(false);
                audienceButton.setEnabled(false);
                phoneButton.setEnabled(false);
                rightMistakeButton.setEnabled(false);
                if (mPendingInterstitialAd.isLoaded()) {
                    mPendingInterstitialAd.show();
                }
                break;

            // The clock is paused before FriendCallActivity opens; onActivityResult code 1
            // restarts it. The ring player releases itself when it finishes.
            case R.id.btnFriendCall:
                if (mGame == null) break;
                mGame.gameState.timerRunning = false;
                mGame.soundPlayer.pauseSuspense();
                phoneButton.setEnabled(false);
                phoneButton.startAnimation(clickAnimation);

                if (mGame.soundPlayer.settings.isSoundEnabled()) {
                    try {
                        MediaPlayer ringPlayer = MediaPlayer.create(mGame.soundPlayer.context, R.raw.ring);
                        ringPlayer.setOnCompletionListener(MediaPlayer::release);
                        ringPlayer.start();
                    } catch (Exception e) {
                        Log.d("owwtbm", e.getMessage());
                    }
                }

                Intent friendCallIntent = new Intent(this, FriendCallActivity.class);
                startActivityForResult(friendCallIntent, 1);
                break;

            // Only the suspense track is stopped here; the clock keeps running.
            case R.id.btn50x50:
                if (mGame == null) break;
                mGame.soundPlayer.stopSuspense();

                // Remove two wrong answers, keeping the right one and one random wrong one
                GameState lifelineState = mGame.lifelines.gameState;
                Question question = lifelineState.currentQuestion;
                int rightAnswer = question.rightAnswer;
                // options is the question's own array, not a copy, so blanking it here already
                // changes the stored answers. The later assignment puts back the same array.
                String[] options = question.answers;
                // Assumes four answers with exactly one right. For example, with rightAnswer 2,
                // wrongIndexes is {0, 1, 3}. If keptWrong is 1, options[0] and options[3] are
                // blanked and remaining becomes {1, 2}.
                int[] wrongIndexes = new int[3];
                int wrongCount = 0;
                for (int i = 0; i < options.length; i++) {
                    if (i != rightAnswer) {
                        wrongIndexes[wrongCount] = i;
                        wrongCount++;
                    }
                }
                int[] remaining = {0, 0};
                remaining[0] = rightAnswer;
                int keptWrong = new Random().nextInt(3);
                for (int i = 0; i < 3; i++) {
                    if (i != keptWrong) {
                        options[wrongIndexes[i]] = "";
                    }
                }
                int remainingCount = 0;
                for (int i = 0; i < options.length; i++) {
                    if (options[i] != "") {
                        remaining[remainingCount] = i;
                        remainingCount++;
                    }
                }
                lifelineState.fiftyFiftyUsed = true;
                lifelineState.fiftyFiftyLevel = lifelineState.currentLevel;
                lifelineState.currentQuestion.answers = options;
                lifelineState.fiftyFiftyAnswers = remaining;

                fiftyButton.startAnimation(clickAnimation);
                fiftyButton.setContentDescription(getString(R.string.fifty_fifty) + " " + getString(R.string.lifeline_has_been_used));
                mGame.lifelines.ensureMinimumTime();
                // The blanked entries are read back through mGame.gameState, and only those views
                // are cleared. The fade and the size pass in showQuestion are not repeated.
                String[] answers = mGame.gameState.currentQuestion.answers;
                for (int i = 0; i < answerViewIds.length; i++) {
                    if (answers[i] == "") {
                        TextView textView = findViewById(answerViewIds[i]);
                        textView.setText("");
                        textView.setContentDescription("");
                    }
                }
                updateLifelineButtons();
                break;

            // Both dialog buttons use exitDialogListener, where only "yes" ends the round. The
            // clock keeps running while the dialog is open.
            case R.id.btnGetMoney:
                moneyButton.startAnimation(clickAnimation);
                AlertDialog.Builder b = new AlertDialog.Builder(GameActivity.this);
                b.setMessage(getString(R.string.getMoneyCloseGame));
                b.setIcon(android.R.drawable.ic_dialog_info);
                b.setPositiveButton(R.string.yes, exitDialogListener);
                b.setNegativeButton(R.string.no, exitDialogListener);
                AlertDialog ad = b.create();
                ad.show();
                break;

            // Unlike the phone lifeline, the audience lifeline is marked used before its screen
            // opens. So updateLifelineButtons below already shows it as used and disabled.
            case R.id.btnHelpAudience:
                if (mGame == null) break;
                mGame.gameState.timerRunning = false;
                mGame.soundPlayer.pauseSuspense();

                mGame.gameState.audienceUsed = true;
                mGame.gameState.audienceLevel = mGame.gameState.currentLevel;

                audienceButton.startAnimation(clickAnimation);
                Intent audienceVoiceIntent = new Intent(this, AudienceVoiceActivity.class);
                startActivityForResult(audienceVoiceIntent, 2);
                updateLifelineButtons();
                break;

            case R.id.tvAnswer1:
            case R.id.tvAnswer2:
            case R.id.tvAnswer3:
            case R.id.tvAnswer4:
                if (mGame == null) break;
                // All four answers are locked first so a second tap cannot count. The loop also
                // finds which position was tapped.
                int answerIndex = 0;
                // Disable all buttons
                for (int i = 0; i < answerViewIds.length; i++) {
                    findViewById(answerViewIds[i]).setEnabled(false);
                    if (v.getId() == answerViewIds[i]) {
                        answerIndex = i;
                    }
                }
                findViewById(answerViewIds[answerIndex]).setBackgroundResource(R.drawable.answer_active_bg);

                // The chosen index is stored in chosenAnswer and read back below.
                mGame.gameState.chosenAnswer = answerIndex;
                if (answerIndex == mGame.gameState.currentQuestion.rightAnswer) {
                    // Right answer; go to the next level
                    if (mGame == null) break;

                    mGame.soundPlayer.pauseSuspense();
                    // The clock and level are set before the prize is read below, so the score
                    // shows the prize for the level just reached. Clearing the handler ends the
                    // tick chain until onResume posts it again.
                    mGame.gameState.timeLeft = 60;
                    mGame.gameState.currentLevel++;

                    handler.removeCallbacksAndMessages(null);
                    if (mGame.soundPlayer.settings.isSoundEnabled()) {
                        try {
                            MediaPlayer bellPlayer = MediaPlayer.create(mGame.soundPlayer.context, R.raw.bell);
                            bellPlayer.setOnCompletionListener(MediaPlayer::release);
                            bellPlayer.start();
                        } catch (Exception e) {
                            Log.d("owwtbm", e.getMessage());
                        }
                    }

                    // chosenAnswer was stored just above, so this is the same index as before.
                    answerIndex = mGame.gameState.chosenAnswer;
                    TextView answerView = findViewById(answerViewIds[answerIndex]);
                    answerView.setBackgroundResource(R.drawable.select_answers);
                    AnimationDrawable buttonAnimation = (AnimationDrawable) answerView.getBackground();
                    buttonAnimation.start();

                    // The chosen answer plays the reveal animation for 1.5 seconds before
                    // AnswerRevealTask runs.
                    answerView.postDelayed(new AnswerRevealTask(this, answerIndex), 1500);

                    scoresButton.setText(String.valueOf(mGame.gameState.getCurrentPrize()));
                    scoresButton.setContentDescription(getString(R.string.current_score) + " " + mGame.gameState.getCurrentPrize() + "$");
                    timerView.clearAnimation();
                    Bundle bundle = new Bundle();
                    // Analytics receives the next level as 1-based, so reaching currentLevel 3
                    // logs level 4.
                    bundle.putInt("level", mGame.gameState.currentLevel + 1);
                    analytics.logEvent("level_up", bundle);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("score", mGame.gameState.getCurrentPrize());
                    analytics.logEvent("earn_virtual_currency", bundle1);
                    // The shake starts from level 2 because at level 1 the score button is still
                    // fading in.
                    if (mGame.gameState.currentLevel > 1) {
                        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.score_animation);
                        scoresButton.startAnimation(shakeAnimation);
                    }

                } else {
                    // Check if user has reached a checkpoint
                    if (mGame.gameState.isAtCheckpoint() && !mGame.gameState.secondChanceUsed) {
                        // The user can replay this question
                        mGame.gameState.removedAnswer = answerIndex;
                        mGame.gameState.secondChanceUsed = true;
                        mGame.gameState.checkpointLevel = mGame.gameState.currentLevel;
                        mGame.gameState.currentQuestion.answers[answerIndex] = "";
                        mGame.soundPlayer.playWrongAnswer();
                        TextView answerTV = findViewById(answerViewIds[answerIndex]);
                        answerTV.setText("");
                        updateLifelineButtons();
                    } else {
                        // Round lost
                        mGame.soundPlayer.playWrongAnswer();
                        endRound(false);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Mobile Ads is initialised before super.onCreate. The observer registered below is
        // removed again in onDestroy.
        MobileAds.initialize(getBaseContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamescreen);

        // Registers for app-wide foreground and background events, handled by appInBackground and
        // appInForeground, until onDestroy.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        mGame = GameContainer.getInstance(this);

        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.onclick_animation);
        timerEndAnimation = AnimationUtils.loadAnimation(this, R.anim.timerend_animation);
        AnimationUtils.loadAnimation(this, R.anim.start_screen_btn_records);

        questionView = findViewById(R.id.txtQuestion);
        answerAView = findViewById(R.id.tvAnswer1);
        answerBView = findViewById(R.id.tvAnswer2);
        answerCView = findViewById(R.id.tvAnswer3);
        answerDView = findViewById(R.id.tvAnswer4);
        timerView = findViewById(R.id.tvTimer);
        // The question text auto-sizes between 15 and 200 sp in 2 sp steps. The score and timer
        // views below use the same range.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(questionView, 15, 200, 2, TypedValue.COMPLEX_UNIT_SP);

        fiftyButton = findViewById(R.id.btn50x50);
        audienceButton = findViewById(R.id.btnHelpAudience);
        phoneButton = findViewById(R.id.btnFriendCall);
        moneyButton = findViewById(R.id.btnGetMoney);
        scoresButton = findViewById(R.id.btnScores);
        rightMistakeButton = findViewById(R.id.btnRightMistake);

        // The right-mistake button starts disabled; updateLifelineButtons also leaves it disabled.
        rightMistakeButton.setEnabled(false);

        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(scoresButton, 15, 200, 2, TypedValue.COMPLEX_UNIT_SP);

        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(timerView, 15, 200, 2, TypedValue.COMPLEX_UNIT_SP);

        answerAView.setOnClickListener(this);
        answerBView.setOnClickListener(this);
        answerCView.setOnClickListener(this);
        answerDView.setOnClickListener(this);
        fiftyButton.setOnClickListener(this);
        audienceButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        moneyButton.setOnClickListener(this);
        rightMistakeButton.setOnClickListener(this);

        TextView versionTv = findViewById(R.id.version_info);
        versionTv.setVisibility(View.GONE);

        AdResultCallback initListener = new AdResultCallback(this);

        ve2.b().a(this, null, initListener);

        // The game-over ad starts loading at creation so it has time to be ready by the end of the
        // round.
        mInterstitialAd = new InterstitialAd(this);
        String adUnitId = getString(R.string.admob_ads_full_screen_id);
        mInterstitialAd.setAdUnitId(adUnitId);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new GameOverCallback(this));

        // The right-mistake ad is prepared only while no checkpoint is set. mPendingInterstitialAd
        // is always null in a new activity, so it is created whenever this branch runs.
        if (mGame != null && !mGame.gameState.isCheckpointSet) {
            adUnitId = getString(R.string.admob_ads_full_screen_id);
            if ((mPendingInterstitialAd == null) || !mPendingInterstitialAd.isLoaded()) {
                mPendingInterstitialAd = new InterstitialAd(this);
                mPendingInterstitialAd.setAdUnitId(adUnitId);
                mPendingInterstitialAd.loadAd(new AdRequest.Builder().build());

                mPendingInterstitialAd.setAdListener(new GameLifelineCallback(this));
            }
        }

        // Only a fresh start at level 0 loads a question here. After recreation,
        // onRestoreInstanceState redraws the current question instead.
        if (mGame.gameState.currentLevel == 0) {
            // If there's no saved game instance, start the first level
            if (savedInstanceState == null) {
                loadQuestion(0);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks whether to take the money and is consumed, so the game screen stays. Key
        // auto-repeat is ignored, so only one dialog opens.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            moneyButton.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The container is fetched again and the stored question is redrawn with its lifeline state.
     * The clock value is not reset.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mGame = GameContainer.getInstance(this);
        showQuestion();
        updateLifelineButtons();
    }

    /**
     * prizeKept is true for a timeout or for taking the money and false for a wrong answer. It is
     * stored in the game state. A round already over (roundOver) is not ended again, so the
     * money dialog confirmed after a timeout does not finish the game twice.
     */
    public final void endRound(boolean prizeKept) {
        if (mGame == null || mGame.gameState.roundOver) {
            return;
        }
        // Set the game over flag

        mGame.gameState.prizeKept = prizeKept;
        // Marks the round over: lifelines get disabled and music is not resumed. Clearing
        // timerRunning stops the timer.
        mGame.gameState.roundOver = true;
        // roundOver is set before updateLifelineButtons runs, so every lifeline comes out
        // disabled.
        mGame.gameState.timerRunning = false;

        mGame.soundPlayer.stopAll();
        updateLifelineButtons();

        // Stop ticking
        handler.removeCallbacksAndMessages(null);

        // The right answer is revealed whatever was chosen. showAdThenFinish runs after the same
        // 1.5 second animation used for a right answer.
        TextView answerTV = findViewById(answerViewIds[mGame.gameState.currentQuestion.rightAnswer]);
        answerTV.setBackgroundResource(R.drawable.select_answers);
        AnimationDrawable buttonAnimation = (AnimationDrawable) answerTV.getBackground();
        buttonAnimation.start();
        answerTV.postDelayed(this::showAdThenFinish, 1500);


    }

    /**
     * countGames is read before saveScoreAndOpenAwards adds this game. So the ad shows when 0, 3,
     * 6 and so on earlier games are stored, including the very first game. When the ad is shown,
     * this method does not save the score itself.
     */
    public void showAdThenFinish() {
        // Show an interstitial ad to the user every third game
        SettingsPrefs prefs = AppHelper.getPrefs(GameActivity.this);
        int globalGames = prefs.prefs.getInt("countGames", 0);
        if (globalGames % 3 == 0 && mInterstitialAd.isLoaded()) {
            // Mute the music stream while the ad is shown
            if (AppHelper.getPrefs(GameActivity.this).isMusicEnabled()) {
                AudioManager mgr = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                mgr.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
            mInterstitialAd.show();
        } else {

            // Do not show an ad - directly save the score and finish
            saveScoreAndOpenAwards();
        }

    }

    /**
     * Plays the music for the current level and fetches the question at the given index for that
     * level. The clock is reset through GameContainer.instance rather than mGame. The countdown is
     * not posted here; onResume posts it.
     */
    public final void loadQuestion(int index) {
        if (mGame == null) return;
        int level = mGame.gameState.currentLevel;
        if (mGame.soundPlayer.settings.isMusicEnabled()) {
            mGame.soundPlayer.playLevelMusic(level);
        }
        final Question question = mGame.questionRepository.loadQuestion(level, index);

        GameContainer.instance.gameState.timeLeft = 60;
        mGame.gameState.currentQuestion = question;
        showQuestion();

    }

    /* Ends the round when the player confirms taking the money */
    public DialogInterface.OnClickListener exitDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Negative needs no action because the dialog closes on its own after a button is
            // pressed.
            switch (which) {
                // Taking the money ends the round with prizeKept set to true.
                case DialogInterface.BUTTON_POSITIVE:
                    endRound(true);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        FlurryAgent.b(this);
        // Existing callbacks are cleared first so that only one tick chain runs. The first tick
        // comes one second later, which restarts the countdown whenever timerRunning is true.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(timerTick, 1000);
        signInSilently();
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.a(this);
        // Stops the countdown and anything else posted to the handler while the screen is not
        // visible. Answers staged through View.postDelayed are not affected.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in onCreate, so a destroyed screen no longer pauses or resumes
        // music.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    @Override
    public void onSignedIn(GoogleSignInAccount account) {

    }

}
