/*
 * Shows the end-of-game screen. It reads the final prize and the right answer from the shared game
 * state and picks one of three outcomes: the top prize, a nonzero prize not kept, or anything
 * else. The outcome chooses the result sound and message, and a banner ad is loaded. On pause it
 * releases the music player, on resume it restarts the result sound, and on stop it stops it. The
 * buttons finish with RESULT_OK, share a message, open leaderboards, or release the game and start
 * a new GameActivity.
 */
package ru.belrafen.owwtbm.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import b.b.a.FlurryAgent;
import b.d.b.b.j.a.ve2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.activity.AwardsLayoutListener;
import app.activity.BaseSignInActivity;

import quiz.core.GameContainer;
import quiz.core.Question;
import quiz.core.SoundPlayer;

import ru.belrafen.owwtbm.R;

public class AwardsActivity extends BaseSignInActivity implements View.OnClickListener {

	public GameContainer game;
	public String rightAnswerMessage = "", scoreString = "";
	public TextView scoreText, rightAnswerText;
	public Button shareButton, okButton, newGameButton, leaderboardButton;
	public Animation startAnim, exitAnim, rulesAnim, recordsAnim, clickAnim;
	public boolean wonMillion, wonPoints;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        MobileAds.initialize(getBaseContext());

        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_awards);
		
		game = GameContainer.getInstance(this);
		
		clickAnim = AnimationUtils.loadAnimation(this, R.anim.onclick_animation);

		// The top prize is prizeLadder[14], the fifteenth rung. It is detected by comparing prize
		// values, not levels.
		wonMillion = game.gameState.getCurrentPrize() == game.gameState.prizeLadder[14];
		wonPoints = game.gameState.prizeKept;
        int currentScore = game.gameState.getCurrentPrize();
		scoreString = Integer.toString(currentScore);
		String rightAnswerString;
		// A null currentQuestion or answers array is caught, so the screen still opens with an
		// empty right-answer text.
		try {
			Question currentQuestion = game.gameState.currentQuestion;
			rightAnswerString = currentQuestion.answers[currentQuestion.rightAnswer];
		}
		catch (NullPointerException e) {
			rightAnswerString = "";
			Log.e("owwtbm", "award screen null pointer exception");
		}

		// window animations
		startAnim = AnimationUtils.loadAnimation(AwardsActivity.this, R.anim.start_screen_btn_start);
		recordsAnim = AnimationUtils.loadAnimation(AwardsActivity.this, R.anim.start_screen_btn_records);
		rulesAnim = AnimationUtils.loadAnimation(AwardsActivity.this, R.anim.start_screen_btn_rules);
		exitAnim = AnimationUtils.loadAnimation(AwardsActivity.this, R.anim.start_screen_btn_exit);
		OnInitializationCompleteListener callback = new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus status) {
			}
		};

		ve2.b().a(this, null, callback);

		if (wonMillion) {
			game.soundPlayer.playResultSound(true);

			TextView scoreText = findViewById(R.id.awardsScore);
			ViewTreeObserver viewTreeObserver = scoreText.getViewTreeObserver();
			// Registering on an observer that is no longer alive throws IllegalStateException, so
			// the layout listener is added only while it is alive.
			if (viewTreeObserver.isAlive()) {
				viewTreeObserver.addOnGlobalLayoutListener(new AwardsLayoutListener(this, scoreText, this));
			}
		} else if (!wonPoints && currentScore > 0) {
			rightAnswerMessage = getString(R.string.right_answer) + " " + rightAnswerString;
			game.soundPlayer.playResultSound(true);
		} else {
			setTitle(getString(R.string.sorry));
			rightAnswerMessage = getString(R.string.right_answer) + " " + rightAnswerString;
			game.soundPlayer.playResultSound(false);
		}
		scoreText = findViewById(R.id.awardsScore);
		scoreText.setText(scoreString);
		rightAnswerText = findViewById(R.id.rightAnswerText);
		rightAnswerText.setText(rightAnswerMessage);
		// The right-answer text resizes uniformly between 1 and 200 sp in 5 sp steps to fit its
		// view.
		TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(rightAnswerText, 1, 200, 5, TypedValue.COMPLEX_UNIT_SP);

		shareButton = findViewById(R.id.btnShare);
        shareButton.setOnClickListener(this);
		okButton = findViewById(R.id.btnAwardsOK);
        okButton.setOnClickListener(this);
		leaderboardButton = findViewById(R.id.btnLeaderboardAwards);
        leaderboardButton.setOnClickListener(this);
		newGameButton = findViewById(R.id.btnNewGame);
        newGameButton.setOnClickListener(this);

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

        setTitle(getString(R.string.you_win) + " " + game.gameState.getCurrentPrize());
	}

    @Override
	public void onPause() {
		super.onPause();
		// The static music player is stopped, released and set to null, so later null checks skip
		// a released player. This runs only while music is enabled.
		if ((game != null) && game.soundPlayer.settings.isMusicEnabled()) {
			try {
				if (SoundPlayer.musicPlayer != null) {
					SoundPlayer.musicPlayer.stop();
					SoundPlayer.musicPlayer.release();
					SoundPlayer.musicPlayer = null;
				}
			} catch (Exception e) {
				Log.d("owwtbm", String.valueOf(e.getMessage()));
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if ((game != null) && game.soundPlayer.settings.isMusicEnabled()) {
			try {
				// Any exception, including one from a null resultPlayer, is ignored, so resuming
				// carries on to the silent sign-in.
				if (!SoundPlayer.resultPlayer.isPlaying()) {
					SoundPlayer.resultPlayer.start();
				}
			} catch (Exception e) {
			}
		}
		signInSilently();
	}

    @Override
    public void onStart() {
        super.onStart();
        FlurryAgent.b(this);
        shareButton.startAnimation(startAnim);
        okButton.startAnimation(rulesAnim);
        leaderboardButton.startAnimation(recordsAnim);
        newGameButton.startAnimation(exitAnim);
    }

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.a(this);
		// The result sound stops whenever the screen stops, and onResume starts it again.
		if (game != null) game.soundPlayer.stopResult();
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnAwardsOK) {
			okButton.startAnimation(clickAnim);
			finish();
			return;
		}
		
		if (v.getId() == R.id.btnShare) {
			String shareText;
			shareButton.startAnimation(clickAnim);
			// Share text picks the top prize first, then a kept prize with the score filled in,
			// then a general message for everything else.
			if (wonMillion) {
				shareText = getString(R.string.share_win_million);
			} else if (wonPoints) {
				shareText = String.format(getString(R.string.share_win_scores), scoreString);
			} else {
				shareText = getString(R.string.still_will_win);
			}
			shareText += " https://play.google.com/store/apps/details?id=ru.belrafen.owwtbm";
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "AndroidSolved");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
			return;
		}

		if (v.getId() == R.id.btnLeaderboardAwards) {
			leaderboardButton.startAnimation(clickAnim);
			showLeaderboards();
			return;
		}
		
		if (v.getId() == R.id.btnNewGame) {
		  	// The null check skips the release when the game was already released by an earlier
		  	// click.
		  	if (game != null) {
	    		game.soundPlayer.stopResult();
	    		GameContainer.releaseInstance();
	    		game = null;
		  	}
			newGameButton.startAnimation(clickAnim);
			Intent intent = new Intent(this, GameActivity.class);
			// CLEAR_TOP brings an existing GameActivity forward and closes the activities above
			// it, instead of stacking another one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 0);
		}
	}
    
    @Override
	public void finish() {
		// Every exit through finish, including the OK button and back, reports RESULT_OK with a
		// CLEAR_TOP intent.
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		setResult(RESULT_OK, intent);
		super.finish();
	}

    @Override
    public void onSignedIn(GoogleSignInAccount signedInAccount) {
    }
}
