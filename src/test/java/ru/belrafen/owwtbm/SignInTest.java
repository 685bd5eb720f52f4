/*
 * Checks how the menu shows and changes the Google sign-in state, with the StartApp rule driving
 * the app. storeSignIn puts an account into the stored sign-in p, which the whole process shares.
 * The menu shows that account only once it checks again, on launch or on resume. assertSignedIn
 * then reads the greeting, the comment and which of the two bars is visible. Screens the app
 * starts outside itself, such as sign-in and leaderboards, land in app.outside with their request
 * codes.
 */
package ru.belrafen.owwtbm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.storage.AppHelper;
import b.d.b.b.b.a.d.c.p;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The rule's after() clears p and the app's statics after each test, so every test begins
     * signed out with a fresh menu.
     */
    @Rule
    public final StartApp app = new StartApp();

    /**
     * The name "Ann" is what assertSignedIn expects as the comment text once signed in; the second
     * argument is now in seconds plus 3600, an hour ahead.
     */
    static GoogleSignInAccount account() {
        return new GoogleSignInAccount("Ann", System.currentTimeMillis() / 1000 + 3600);
    }

    /**
     * Writes straight into the process-wide store, as if a sign-in had happened earlier; a menu
     * already on screen does not notice until it resumes.
     */
    static void storeSignIn() {
        p.a(RuntimeEnvironment.getApplication()).a(account(), GoogleSignInOptions.q);
    }

    /**
     * All four views are checked together. Signed in means you_are_signed_in, "Ann", sign_in_bar
     * GONE and sign_out_bar VISIBLE; signed out is the reverse, with the sign_in_why text.
     */
    void assertSignedIn(boolean signedIn) {
        Activity menu = app.front();
        assertEquals(menu.getString(signedIn ? R.string.you_are_signed_in : R.string.signed_out_greeting), app.text("text_greeting"));
        assertEquals(signedIn ? "Ann" : menu.getString(R.string.sign_in_why), app.text("sign_in_comment"));
        assertEquals(signedIn ? View.GONE : View.VISIBLE, app.view("sign_in_bar").getVisibility());
        assertEquals(signedIn ? View.VISIBLE : View.GONE, app.view("sign_out_bar").getVisibility());
    }

    /**
     * task.get(0) is the menu at the bottom of the task; the second of passing lets the work that
     * resume posted run before anything is checked.
     */
    void resumeMenu() {
        app.task.get(0).controller.pause().resume();
        app.pass(Duration.ofSeconds(1));
    }

    @Test
    public void menuSignsInSilentlyOnEveryResume() {
        app.launch();
        assertSignedIn(false);
        storeSignIn();
        resumeMenu();
        assertSignedIn(true);
    }

    @Test
    public void signInScreenAnswerSignsInOrIsReported() {
        app.launch();
        app.tap("sign_in_button");
        ShadowActivity.IntentForResult signIn = app.outside.get(0);
        // 9001 is the request code the menu uses for the sign-in screen.
        assertEquals(9001, signIn.requestCode);
        // A cancel with no data reads as status 12501, so the menu stays signed out and logs a
        // report.
        shadowOf(app.front()).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertSignedIn(false);
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(app.front()).events;
        // The last logged event is the report of the failed answer.
        Pair<String, Bundle> report = events.get(events.size() - 1);
        assertEquals("connect_debug_info", report.first);
        assertEquals("error sign in: signInResult:failed code=12501. status: 12501", report.second.getString("connect_debug_info"));

        // The same sign-in start is answered again, now with an account under
        // "googleSignInAccount", which counts as a success and is stored.
        shadowOf(app.front()).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account()));
        assertSignedIn(true);
        app.tap("btnLeaderboard");
        // Index 1, because index 0 is still the sign-in screen's start.
        assertEquals(5001, app.outside.get(1).requestCode);
    }

    @Test
    public void signOutForgetsTheAccount() {
        // The account is stored before launch, so the menu is signed in from its first screen.
        storeSignIn();
        app.launch();
        assertSignedIn(true);
        app.tap("sign_out_button");
        assertSignedIn(false);
        // Sign-out must also empty the stored sign-in, or the next silent sign-in would bring the
        // account back.
        assertNull(p.a(app.front()).b());
    }

    @Test
    public void leaderboardsNeedASignIn() {
        app.launch();
        app.tap("btnLeaderboard");
        assertEquals(app.front().getString(R.string.sign_in_required), ShadowToast.getTextOfLatestToast());
        // Without a sign-in only a toast shows, and nothing is sent outside the app.
        assertEquals(0, app.outside.size());

        storeSignIn();
        resumeMenu();
        app.tap("btnLeaderboard");
        assertEquals(5001, app.outside.get(0).requestCode);
        // 5001 with the VIEW_LEADERBOARDS action is the leaderboards screen of the games service.
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", app.outside.get(0).intent.getAction());

        // One wrong answer ends the game on the awards screen, whose own leaderboard button must
        // open the same screen; it is second in outside.
        app.tap("btnStart");
        app.answer(false);
        app.tap("btnLeaderboardAwards");
        assertEquals(5001, app.outside.get(1).requestCode);
    }

    @Test
    public void finishedGameSubmitsTheRunningTotal() {
        storeSignIn();
        Activity menu = app.launch();
        // The running total starts at 500 in the app's preferences, written before the first game.
        AppHelper.getPrefs(menu).prefs.edit().putInt("globalScore", 500).apply();
        app.tap("btnStart");
        // One right answer is given; then back and yes quit the game, which submits the total.
        app.climbTo(1);
        app.tap("back");
        app.tap("yes");
        // The submitted score is read back from the "leaderboards" preferences under the
        // leaderboard_top id. The expected 600 is the stored 500 plus the one answered question,
        // so this check pins that question at 100.
        long best = menu.getSharedPreferences("leaderboards", 0).getLong(menu.getString(R.string.leaderboard_top), 0);
        assertEquals(600, best);
    }
}
