/*
 * Shows the audience lifeline. While the shared lifeline votes have no percentages, it rolls four
 * vote shares, stores them so a recreated screen redraws the same split, and marks the lifeline
 * used. The split depends on a random roll against the level's audience accuracy, which is raised
 * when fifty-fifty was used on this level, and it can be adjusted after the second chance at a
 * checkpoint. The percentages feed a bar chart labelled A to D and an accessibility description
 * ordered by share. The Thanks button returns RESULT_OK.
 */
package ru.belrafen.owwtbm.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import b.b.a.FlurryAgent;

import com.google.android.gms.ads.MobileAds;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import quiz.core.GameContainer;
import quiz.core.GameState;
import quiz.lifeline.AudienceVotes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import ru.belrafen.owwtbm.R;

public class AudienceVoiceActivity extends Activity implements View.OnClickListener {

	public Animation clickAnimation;
	public GameContainer game;
	public BarChart chart;
	public Button thanksButton;
    public String[] letters = {"A", "B", "C", "D"};

    /**
     * toString gives the label, a space, the value and '%'. For example, x = 1 and y = 45 give "A
     * 45.0%", because labels starts with an empty string at index 0.
     */
    public class VoteBarEntry extends BarEntry {
        public String[] labels = {"", "A", "B", "C", "D"};

        public VoteBarEntry(float x, float y) {
            super(x, y);
        }

        @Override
        public String toString() {
            return labels[(int) getX()] + ' ' + getY() + '%';
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MobileAds.initialize(getBaseContext());

        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_audience);

		// The shared game singleton. Its lifelines hold the vote cache and the game state read
		// below.
		game = GameContainer.getInstance(this);

		thanksButton = findViewById(R.id.btnThanks);
		thanksButton.setOnClickListener(this);

		clickAnimation = AnimationUtils.loadAnimation(this, R.anim.onclick_animation);

        // chart
        chart = findViewById(R.id.chart);

        // Value labels are drawn only while fewer than this many values are on screen. The chart
        // always has exactly four bars.
        chart.setMaxVisibleValueCount(5);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setBackgroundColor(Color.TRANSPARENT);

        /** Do not show many options on chart. */
        Legend chartLegend = chart.getLegend();
        chartLegend.setEnabled(false);

        chart.setFitBars(false);
        chart.getDescription().setEnabled( false );
        chart.setDrawValueAboveBar(true);
        chart.setExtraBottomOffset(50f);

        chart.setExtraTopOffset(50f);

        // disable scrolling
        chart.setHorizontalScrollBarEnabled(false);
        chart.setVerticalScrollBarEnabled(false);

        // disable double tap
        chart.setDoubleTapToZoomEnabled(false);

        ArrayList<BarEntry> votesCollection = new ArrayList<>();
        AudienceVotes votes = game.lifelines.votes;
        GameState gameState = game.lifelines.gameState;
        // Votes are generated only while percentages is null. After this block they stay set, so
        // onCreate running again redraws the stored split instead of rolling again.
        if (votes.percentages == null) {
            // audienceAccuracy is indexed by level and gives the roll threshold. exploitUsed means
            // fifty-fifty was used on this same level.
            int votesLimit = gameState.audienceAccuracy[gameState.currentLevel];
            int rightAnswer = gameState.currentQuestion.rightAnswer;
            int[] fakeAnswers = gameState.fiftyFiftyAnswers;
            boolean exploitUsed = (gameState.currentLevel == gameState.fiftyFiftyLevel) && gameState.fiftyFiftyUsed;
            boolean secondChanceUsed = gameState.isAtCheckpoint() && gameState.secondChanceUsed;
            if (exploitUsed) {
                votesLimit += 50;
            }
            int[] answers = {0, 0, 0, 0};
            Random rnd = new Random();
            int chance = rnd.nextInt(100);
            // nextInt(100) gives 0..99 and the test is inclusive. A limit of 60 makes the audience
            // right for 61 of the 100 values, and a limit of 99 or more always succeeds.
            if (chance <= votesLimit) {
                gameState.audienceVotedRight = true;
                if (exploitUsed) {
                    // The split goes to two answers. The right one takes 75..99, and the first
                    // fakeAnswers entry that differs from rightAnswer takes the rest, for example
                    // 82 and 18. The other two stay at 0.
                    answers[rightAnswer] = 75 + rnd.nextInt(25); // 75%..99%
                    if (fakeAnswers[0] != rightAnswer)
                        answers[fakeAnswers[0]] = 100 - answers[rightAnswer];
                    else answers[fakeAnswers[1]] = 100 - answers[rightAnswer];
                }
                else {
                    answers[rightAnswer] = 49 + rnd.nextInt(48); // 49%..96%
                    // Each of the first two wrong answers is drawn below a third of the remainder.
                    // For example, right 70 gives maxAddition 10 and draws 0..9. The upper bound
                    // of 96 keeps maxAddition at least 1, which nextInt requires.
                    int maxAddition = (100 - answers[rightAnswer]) / 3;
                    int clientsLeft = 2; // the last answer gets the rest
                    int voted = answers[rightAnswer];
                    for (int i = 0; i < answers.length; i++) {
                        if (i == rightAnswer) continue;
                        // Wrong answers are visited in index order, so the third non-right index
                        // gets 100 minus everything already given. For example, 70 + 4 + 7 leaves
                        // 19.
                        if (clientsLeft == 0) answers[i] = 100 - voted;
                        else {
                            answers[i] = rnd.nextInt(maxAddition);
                            voted += answers[i];
                            clientsLeft -= 1;
                        }
                    }
                }
            }
            else { // emulate real 'wrong' answer
                if (exploitUsed) {
                    // The right answer's share falls below the raised limit; for example, a limit
                    // of 80 gives 0..79. The other fakeAnswers entry gets 100 minus that share, so
                    // the two shown answers total 100.
                    int rightShare = rnd.nextInt(votesLimit);
                    // other answers got rest of remained percent
                    for (int i = 0; i < answers.length; i++) {
                        if ((i == fakeAnswers[0]) || (i == fakeAnswers[1])) {
                            answers[i] = 100 - rightShare;
                        }
                        else answers[i] = 0;
                    }
                    // fakeAnswers holds the right answer too, so its share is set last.
                    answers[rightAnswer] = rightShare;

                }
                else {
                    // Here the first three indices, whatever rightAnswer is, each draw below 70
                    // minus the running total. The total therefore stays at most 69 and D always
                    // gets at least 31; for example, 40, 20 and 5 leave 35.
                    int voted = 0;
                    for (int i = 0; i < 3; i++) {
                        answers[i] = rnd.nextInt(70 - voted);
                        voted += answers[i];
                    }
                    answers[3] = 100 - voted; // the last answer gets the rest
                }
            }
            // The share of the answer at index removedAnswer moves to the right answer, capped at
            // 100, and that answer then shows 0.
            if (secondChanceUsed) {
                // 'transfer' percents from fake answer to right
                answers[rightAnswer] += answers[gameState.removedAnswer];
                if (answers[rightAnswer] > 100)
                    answers[rightAnswer] = 100;
                answers[gameState.removedAnswer] = 0;
            }
            votes.percentages = answers;
        }
        // The lifeline is marked used on every creation, including when stored votes are reused.
        gameState.audienceUsed = true;
        int[] percentages = votes.percentages;
        // Entry x values are the answer indices 0..3, which the x-axis formatter maps to A..D.
        for (int i = 0; i < percentages.length; i++) {
            votesCollection.add(new VoteBarEntry(i, percentages[i]));
        }

        // Create accessibility description
        String[] answers = game.gameState.currentQuestion.answers;
        Integer[] sortedPercentages = new Integer[percentages.length]; // need converting to Integer[]...
        Integer[] answerLetters = new Integer[percentages.length];
        int i = 0;
        // answerLetters is a second copy, used only to find and mark indices, while
        // sortedPercentages gets reordered.
        for (int percent: percentages) {
            sortedPercentages[i] = percent;
            answerLetters[i++] = percent;
        }
        // Sorting descending lists the most voted answer first. indexOf maps each percentage back
        // to the first answer holding it, which is then marked so an equal share maps to the next.
        Arrays.sort(sortedPercentages, Collections.reverseOrder()); // ...to reverse array
        String votesDescription = "";
        // For percentages 30, 50, 20, 0 the order is B, A, C, D. With two answers at the same
        // share, the first lookup returns the earlier index, and the -1 mark sends the second
        // lookup to the later one.
        for (Integer votePercent: sortedPercentages) {
            int answerIndex = Arrays.asList(answerLetters).indexOf(votePercent);
            answerLetters[answerIndex] = -1;
            if (answers[answerIndex] != "")
                votesDescription +=
                        String.format(getString(R.string.answer_audience),
                        votePercent,
                        letters[answerIndex],
                        answers[answerIndex]);
        }
        chart.setContentDescription(votesDescription);
        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            public String[] mValues = new String[] { "A", "B", "C", "D" };

            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // value is the bar index 0..3, and setLabelCount(4) asks for one label per bar.
                return mValues[(int) value];
            }

        });

        xAxis.setLabelCount(4);

        xAxis.setTextColor(Color.WHITE);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(40);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);

        YAxis ay = chart.getAxisLeft();
        ay.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        ay.setDrawTopYLabelEntry(true);
        ay.setDrawZeroLine(true);
        ay.setZeroLineWidth(0.2f);
        ay.setDrawZeroLine(false);
        ay.setTextSize(15);
        ay.setTextColor(Color.WHITE);
        ay.setDrawAxisLine(true);
        ay.setDrawGridLines(true);
        ay.setValueFormatter(new ValueFormatter() {
            public String[] mValues = new String[] { "", "25%", "50%", "75%", "100%" };

            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Granularity 25 with bounds 0..100 keeps labels at 0, 25, 50, 75 and 100, which
                // gives indexes 0..4. At 0 no text is shown.
                return mValues[(int) value / 25];
            }

        });
        ay.setGranularity(25f);
        ay.setAxisMinimum(0f);
        ay.setAxisMaximum(100f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        BarDataSet votesDataSet = new BarDataSet(votesCollection, "Help audience");
        votesDataSet.setDrawValues(true);
        votesDataSet.setColors(ColorTemplate.MATERIAL_COLORS);

        BarData votesData = new BarData(votesDataSet);
        votesData.setDrawValues(true);
        votesData.setValueTextSize(40);
        votesData.setValueTextColor(Color.RED);

        chart.setData(votesData);
        chart.animateY(3000, Easing.Linear); // Invalidates the chart, refreshing it by re-drawing it.

        setTitle("");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnThanks) {
            thanksButton.startAnimation(clickAnimation);
            // Returns RESULT_OK with an empty intent to the caller. The click animation starts
            // just before finish.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Fetches the shared game again after a state restore, so the field points at the current
		// singleton.
		game = GameContainer.getInstance(this);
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
