/*
 * Shows the phone-a-friend lifeline screen by choosing a friend, working out that friend's hint,
 * and displaying the friend's face, name and hint. The friend and hint are stored on the audience
 * lifeline object held by the shared GameContainer instance. Because of that, reopening the screen
 * shows the same friend and the same message. Pressing the thanks button returns RESULT_OK and
 * closes the screen.
 */
package ru.belrafen.owwtbm.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import b.b.a.FlurryAgent;

import com.google.android.gms.ads.MobileAds;

import quiz.lifeline.AudienceLifeline;
import quiz.lifeline.LifelineManager;
import quiz.friend.Friend;
import quiz.friend.Friend1;
import quiz.friend.Friend2;
import quiz.friend.Friend3;
import quiz.friend.Friend4;
import quiz.friend.Friend5;
import quiz.core.GameContainer;
import quiz.core.GameState;
import quiz.core.Question;

import java.util.Random;

import ru.belrafen.owwtbm.R;

public class FriendCallActivity extends Activity implements View.OnClickListener {
	public Button thanksButton;
	public ImageView facePicture;
	public TextView messageView;
	public TextView nameView;
	public GameContainer engine;
	public Animation clickAnimation;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		MobileAds.initialize(this.getBaseContext());

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friendcall);
		engine = GameContainer.getInstance(this);
		
		//здесь у нас анимация нажатия на экранные кнопки
		clickAnimation = AnimationUtils.loadAnimation(this, R.anim.onclick_animation);
		
		thanksButton = findViewById(R.id.btnThanks);
		thanksButton.setOnClickListener(this);
		facePicture = findViewById(R.id.facePic);
		messageView = findViewById(R.id.friendMessage);
		nameView = findViewById(R.id.friendName);
		LifelineManager lifelines = engine.lifelines;
		AudienceLifeline audienceLifeline = lifelines.audience;
		GameState gameState = lifelines.gameState;
		// A friend is chosen only when none is stored yet, and phoneUsed is set at that moment.
		// nextInt(5) gives 0 to 4, with 0 falling to the default branch, so each of the five
		// friends has a one-in-five chance.
		if (audienceLifeline.friend == null) {
			gameState.phoneUsed = true;
			Random r = new Random();
			switch (r.nextInt(5)) {
				case 1:
					audienceLifeline.friend = new Friend2(gameState);
					break;
				case 2:
					audienceLifeline.friend = new Friend3(gameState);
					break;
				case 3:
					audienceLifeline.friend = new Friend4(gameState);
					break;
				case 4:
					audienceLifeline.friend = new Friend5(gameState);
					break;
				default:
					audienceLifeline.friend = new Friend1(gameState);
			}
		}
		Friend f = audienceLifeline.friend;
		
		facePicture.setImageResource(f.getImageResource());
		
		// сообщение друга вычисляется один раз и запоминается
		String message = f.hint;
		if (message == null) {
			GameState friendState = f.gameState;
			Question question = friendState.currentQuestion;
			String[] answers = question.answers;
			int correctIndex = question.rightAnswer;
			Context context = friendState.context;
			int[] remainingAnswers = friendState.fiftyFiftyAnswers;
			// roll is a whole number from 0 to 99, so a confidence of c gives c+1 chances in 100
			// of naming the right answer; for example, a rate of 40 gives 41 percent.
			double roll = new Random().nextInt(100);
			int level = friendState.currentLevel;
			double confidence = f.correctRates[level];
			// The fifty-fifty bonus applies only when that helper was used on the current level,
			// and it adds 50, so a rate of 40 becomes 90 and rolls from 0 to 90 give the right
			// answer.
			if (level == friendState.fiftyFiftyLevel && friendState.fiftyFiftyUsed) {
				confidence += 50.0;
			}
			// An audience vote that favoured the right answer on this level adds 25 for this
			// comparison only, and confidence itself stays unchanged.
			if (roll <= (friendState.currentLevel == friendState.audienceLevel && friendState.audienceUsed && friendState.audienceVotedRight
					? confidence + 25.0 : confidence)) {
				message = String.format(context.getString(f.getFirstMessage()), f.answerLabels[correctIndex], answers[correctIndex]);
			} else {
				// друг не уверен и называет случайный из оставшихся вариантов
				int answerIndex;
				// After fifty-fifty the guess is one of the two entries in fiftyFiftyAnswers;
				// otherwise it is any of the four answers, which can still be the correct one.
				if (friendState.fiftyFiftyUsed) {
					answerIndex = remainingAnswers[new Random().nextInt(2)];
				} else {
					answerIndex = new Random().nextInt(4);
				}
				message = String.format(context.getString(f.getSecondMessage()), f.answerLabels[answerIndex], answers[answerIndex]);
			}
			// Storing the hint on the friend means later openings skip the roll and repeat this
			// exact message.
			f.hint = message;
		}
		messageView.setText(message);
		
        // The message text is sized to fit its view, between 1 and 200 sp in steps of 5.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(messageView, 1, 200, 5, TypedValue.COMPLEX_UNIT_SP);
		
		// The visible name ends with a colon, while screen readers hear the word for friend
		// followed by the name.
		nameView.setText(getString(f.getName()) + ":");
		nameView.setContentDescription(getString(R.string.friend) + " " + getString(f.getName()));
		this.setTitle("");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnThanks:
				thanksButton.startAnimation(clickAnimation);
				// The caller receives RESULT_OK with an empty Intent, so no data is sent back.
				setResult(Activity.RESULT_OK, new Intent());
				finish();
				break;
		}
	}
	
	@Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore the communication with engine
		engine = GameContainer.getInstance(this);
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
}
