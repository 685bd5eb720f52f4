/*
 * Main menu. Its buttons start a new game, show the rules, exit, open leaderboards or settings,
 * and sign in to or out of a Google account. onCreate counts launches in shared preferences and
 * may show a rating dialog. It also routes every button to the single onClick switch, loads the
 * press and entrance animations, and makes sure the question database exists. onResume calls
 * signInSilently, and onSignedIn switches the greeting and the two bars depending on whether an
 * account is present. Settings is launched with request code 5, and returning from it recreates
 * the activity, which runs onCreate again.
 */
package ru.belrafen.owwtbm.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.b.a.FlurryAgent;
import b.d.b.b.b.a.d.a_2;
import b.d.b.b.b.a.d.h_2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.dialog.DismissDialogListener;
import app.dialog.DontShowAgainListener;
import app.dialog.RateDialogListener;
import app.activity.BaseSignInActivity;
import app.activity.SignOutCallback;
import quiz.core.GameContainer;
import app.storage.AppHelper;
import app.storage.QuestionDbHelper;
import app.storage.SettingsPrefs;

import java.io.IOException;

import ru.belrafen.owwtbm.R;

public class StartActivity extends BaseSignInActivity implements View.OnClickListener {

    public Button startButton;
    public Button infoButton;
    public Button exitButton;
    public Button leaderboardButton;
    public Button settingsButton;

    public Animation clickAnimation;
    /**
     * Entrance animations, one per menu button, replayed in onStart. clickAnimation is the shared
     * press effect.
     */
    public Animation startButtonAnimation;
    public Animation exitButtonAnimation;
    public Animation infoButtonAnimation;
    public Animation leaderboardAnimation;
    public Animation settingsAnimation;

    /**
     * Filled by onSignedIn, which toggles the two bars so exactly one of them is visible.
     */
    public TextView greetingText;
    public TextView signInComment;
    public View signInBar;
    public View signOutBar;

    /**
     * A null account is the signed-out case: default greeting, the sign_in_why text, sign-in bar
     * shown and sign-out bar gone. Otherwise the greeting says signed in, the comment text is
     * replaced by account.f, and the bars swap.
     */
    @Override
    public void onSignedIn(GoogleSignInAccount account) {
        boolean isSignedOut = (account == null);
        String welcome = getString(R.string.signed_out_greeting);

        signInComment.setText(getString(R.string.sign_in_why));

        if (!isSignedOut) {
            welcome = getString(R.string.you_are_signed_in);
            signInComment.setText(account.f);
        }

        greetingText.setText(welcome);
        signInBar.setVisibility(isSignedOut ? View.VISIBLE : View.GONE);
        signOutBar.setVisibility(isSignedOut ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnStart:
                startButton.startAnimation(clickAnimation);
                // The shared game container is released before the game screen starts. Request
                // code 0 gets no handling in onActivityResult beyond the superclass call.
                GameContainer.releaseInstance();
                startActivityForResult(new Intent(this, GameActivity.class), 0);
                break;
            case R.id.btnInfo:
                infoButton.startAnimation(clickAnimation);
                AlertDialog.Builder adb = new AlertDialog.Builder(this);
                adb.setMessage(getString(R.string.rules));
                adb.setIcon(android.R.drawable.ic_dialog_info);
                // The listener body is empty because AlertDialog buttons dismiss the dialog by
                // default, so OK only closes it.
                adb.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                adb.create().show();
                break;
            case R.id.btnExit:
                exitButton.startAnimation(clickAnimation);
                // Finishes just this activity, after starting the press animation.
                finish();
                break;

            case R.id.sign_in_button:
                // Build the sign-in intent matching the client's implementation mode
                a_2 client = signInClient;
                Context context = client.a_6;
                Intent signInIntent;
                // The switch value picks one of three intents built from the client's context and
                // sign-in options. Branch 1 and the default overwrite the intent action with an
                // APPAUTH or NO_IMPL action string, while branch 2 keeps the intent as built. The
                // answer comes back under request code 9001, which this class's onActivityResult
                // only passes to the superclass.
                switch (h_2.a[client.c() - 1]) {
                    case 1: {
                        GoogleSignInOptions options = client.c;
                        b.d.b.b.b.a.d.c.h_2.a.a("getFallbackSignInIntent()");
                        signInIntent = b.d.b.b.b.a.d.c.h_2.a(context, options);
                        signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                        break;
                    }
                    case 2:
                        signInIntent = b.d.b.b.b.a.d.c.h_2.a(context, client.c);
                        break;
                    default: {
                        GoogleSignInOptions options = client.c;
                        b.d.b.b.b.a.d.c.h_2.a.a("getNoImplementationSignInIntent()");
                        signInIntent = b.d.b.b.b.a.d.c.h_2.a(context, options);
                        signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                        break;
                    }
                }
                startActivityForResult(signInIntent, 9001);
                break;
            case R.id.sign_out_button:
                Log.d("owwtbm", "signOut()");
                // SignOutCallback is handed this activity.
                signInClient.b().a(this, new SignOutCallback(this));
                break;

            case R.id.btnLeaderboard:
                showLeaderboards();
                break;
            case R.id.btnSettings:
                settingsButton.startAnimation(clickAnimation);
                // Code 5 is the only request that onActivityResult answers with recreate().
                startActivityForResult(new Intent(this, SettingsActivity.class), 5);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MobileAds.initialize(getBaseContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        SettingsPrefs preferences = AppHelper.getPrefs(this);
        // Launch counting and the rating prompt run until "No thanks" sets "dont_show_again".
        if (!preferences.prefs.getBoolean("dont_show_again", false)) {
            // The counter rises before the check below, so the creation that brings it to 7 can
            // already show the dialog. Because recreate() after Settings runs onCreate again, each
            // visit to Settings also counts as a launch.
            preferences.prefs.edit().putLong("day_counter", preferences.prefs.getLong("day_counter", 0) + 1).apply();

            // 0 means no first launch is stored yet. The current time is then saved once, and
            // later creations leave it unchanged.
            long startTime = preferences.prefs.getLong("first_launch", 0);
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
                preferences.prefs.edit().putLong("first_launch", startTime).apply();
            }

            // Ask for a rating after 7 launches and at least two days since the first launch
            if (preferences.prefs.getLong("day_counter", 0) >= 7 && System.currentTimeMillis() >= startTime + 2 * DateUtils.DAY_IN_MILLIS) {
                // Nothing here resets day_counter or first_launch, so once both limits pass the
                // dialog reappears on each counted creation.
                preferences = AppHelper.getPrefs(this);
                // The dialog is built in code: a vertical layout with the message (240 px wide,
                // padding in px) and three buttons for rate, remind later and no thanks. Only the
                // third listener is handed the preferences.
                final String appName = getString(R.string.app_name);
                final Dialog dialog = new Dialog(this);
                dialog.setTitle(String.format(getString(R.string.rate), appName));
                LinearLayout ll = new LinearLayout(this);
                ll.setOrientation(LinearLayout.VERTICAL);
                TextView tv = new TextView(this);
                tv.setText(String.format(getString(R.string.rate_message), appName));
                tv.setWidth(240);
                tv.setPadding(4, 0, 4, 10);
                ll.addView(tv);
                Button b1 = new Button(this);
                b1.setText(String.format(getString(R.string.rate_title), appName));
                b1.setOnClickListener(new RateDialogListener(this, dialog));
                ll.addView(b1);
                Button b2 = new Button(this);
                b2.setText(getString(R.string.remind_later));
                b2.setOnClickListener(new DismissDialogListener(dialog));
                ll.addView(b2);
                Button b3 = new Button(this);
                b3.setText(getString(R.string.no_thanks));
                b3.setOnClickListener(new DontShowAgainListener(preferences, dialog));
                ll.addView(b3);
                dialog.setContentView(ll);
                dialog.show();
            }
        }
        startButton = findViewById(R.id.btnStart);
        infoButton = findViewById(R.id.btnInfo);
        settingsButton = findViewById(R.id.btnSettings);
        exitButton = findViewById(R.id.btnExit);
        leaderboardButton = findViewById(R.id.btnLeaderboard);

        startButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        leaderboardButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        greetingText = findViewById(R.id.text_greeting);
        signInComment = findViewById(R.id.sign_in_comment);
        signInBar = findViewById(R.id.sign_in_bar);
        signOutBar = findViewById(R.id.sign_out_bar);

        findViewById(R.id.sign_in_button).setOnClickListener(this);
        findViewById(R.id.sign_out_button).setOnClickListener(this);

        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.onclick_animation);
        startButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.start_screen_btn_start);
        exitButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.start_screen_btn_exit);
        infoButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.start_screen_btn_rules);
        leaderboardAnimation = AnimationUtils.loadAnimation(this, R.anim.start_screen_btn_records);
        settingsAnimation = AnimationUtils.loadAnimation(this, R.anim.start_screen_btn_settings);

        // The version label is hidden on every creation.
        TextView tvVersion = findViewById(R.id.version_info);
        tvVersion.setVisibility(View.GONE);

        // The question database is checked on each creation. An IOException becomes an unchecked
        // Error, so onCreate aborts instead of leaving the menu running without questions.
        try {
            QuestionDbHelper dbHelper = new QuestionDbHelper(getApplicationContext());
            dbHelper.ensureDatabase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 5) {
            recreate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only at first start.
        signInSilently();
    }

    /**
     * The five entrance animations replay each time the activity becomes visible again, for
     * example after a game ends. The buttons are set in onCreate, which always runs before
     * onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        FlurryAgent.b(this);
        startButton.startAnimation(startButtonAnimation);
        leaderboardButton.startAnimation(leaderboardAnimation);
        settingsButton.startAnimation(settingsAnimation);
        infoButton.startAnimation(infoButtonAnimation);
        exitButton.startAnimation(exitButtonAnimation);
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.a(this);
    }

}
