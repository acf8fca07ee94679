/*
 * Runs a timed quiz over question strings passed in the launching intent, showing one
 * TriviaFragment at a time in R.id.fragmentcontainer and finally a TriviaScoreFragment. The
 * remaining questions form a queue whose head is removed as soon as it is shown, alongside counts
 * of correct, wrong, skipped and timed-out answers. Fragments report each answer through
 * OnOptionClicked, which either advances or opens a dialog, and the queue and counts are saved so
 * a recreated activity resumes mid-quiz.
 */
package com.lorrorix.englishidioms.free;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lorrorix.englishidioms.free.dialogfragments.TriviaWrongAnswerDialogFragment;
import com.lorrorix.englishidioms.free.fragments.TriviaFragment;
import com.lorrorix.englishidioms.free.fragments.TriviaScoreFragment;

import java.util.ArrayList;

import org.holoeverywhere.app.Activity;

public class TriviaActivity extends Activity implements
		TriviaFragment.OnOptionClickedListener {

	/**
	 * Questions not yet shown; the head is removed right after it is handed to a fragment, so an
	 * empty list means the question on screen is the last.
	 */
	ArrayList quesAnsList;
	int correctResult = 0;
	int wrongResult = 0;
	int skipResult = 0;
	int timeoutResult = 0;
	int totalQuestion = 0;
	int time = 0;
	int currentQues = 1;

	@Override
	public void OnOptionClicked(boolean isRight, String Ans, boolean isTimeOut) {
		// A right answer with a null Ans is how a skip arrives, so it counts as a skip rather than
		// as correct.
		if (isRight) {
			// if answer is skip
			if (Ans == null) {
				skipResult++;
			} else {
				correctResult++;
			}
			showNextQuestion();
		} else {
			String title;
			if (isTimeOut) {
				timeoutResult++;
				title = "Time Out";
			} else {
				wrongResult++;
				title = "Wrong";
			}

			// A wrong or timed-out answer does not advance here; setCancelable(false) keeps a back
			// press from dismissing the dialog that shows the answer.
			TriviaWrongAnswerDialogFragment dialog = new TriviaWrongAnswerDialogFragment();
			dialog.setCancelable(false);

			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putString("answer", Ans);
			dialog.setArguments(bundle);
			dialog.show(this);
		}
	}

	public void goHome(View v) {
		Intent homeIntent = new Intent(this, SearchableDictionary.class);
		// CLEAR_TOP returns to an existing SearchableDictionary and finishes the activities above
		// it, this quiz included.
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(homeIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setTheme(R.style.Holo_Demo_Theme_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container);

		Bundle bundle = getIntent().getExtras();
		// The time limit is re-read from the intent on every creation, so it is not part of the
		// saved state.
		time = bundle.getInt("time");

		if (savedInstanceState == null) {
			quesAnsList = bundle.getStringArrayList("arrayList");

			android.support.v4.app.FragmentManager fragMan = getSupportFragmentManager();
			FragmentTransaction fragTransaction = fragMan.beginTransaction();

			// take the first question
			Object question = quesAnsList.get(0);
			// add
			fragTransaction.add(R.id.fragmentcontainer, TriviaFragment
					.newInstance((String) question, time, currentQues));
			fragTransaction.commit();

			// Total is taken before the first question is removed: with three questions
			// totalQuestion is 3 and two stay queued. The list must hold at least one entry or
			// get(0) throws.
			totalQuestion = quesAnsList.size();
			quesAnsList.remove(0);
		} else {
			// use the saved instance state
			quesAnsList = savedInstanceState.getStringArrayList("arrayList");
			// On recreation the fragment manager restores the visible fragment itself, so only the
			// queue and counters are reloaded.
			correctResult = savedInstanceState.getInt("correctResult");
			wrongResult = savedInstanceState.getInt("wrongResult");
			skipResult = savedInstanceState.getInt("skipResult");
			timeoutResult = savedInstanceState.getInt("timeoutResult");
			totalQuestion = savedInstanceState.getInt("totalQuestion");
			currentQues = savedInstanceState.getInt("currentQues");

		}

		// get the action bar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		savedInstanceState.putStringArrayList("arrayList", quesAnsList);
		savedInstanceState.putInt("correctResult", correctResult);
		savedInstanceState.putInt("wrongResult", wrongResult);
		savedInstanceState.putInt("skipResult", skipResult);
		savedInstanceState.putInt("timeoutResult", timeoutResult);

		savedInstanceState.putInt("totalQuestion", totalQuestion);
		savedInstanceState.putInt("currentQues", currentQues);

	}

	@Override
	public boolean onSearchRequested() {
		return true;
	}

	public void showNextQuestion() {
		// With one question queued and currentQues 2, this shows question 3 and empties the list;
		// the next call finds it empty and shows the score.
		if (quesAnsList.size() > 0) {
			currentQues++;
			android.support.v4.app.FragmentManager fragMan = getSupportFragmentManager();
			FragmentTransaction fragTransaction = fragMan.beginTransaction();

			fragTransaction.setCustomAnimations(R.anim.grow_fade_in_center,
					R.anim.slide_out_left);
			// take the next question
			Object question = quesAnsList.get(0);
			// replace
			fragTransaction.replace(R.id.fragmentcontainer, TriviaFragment
					.newInstance((String) question, time, currentQues));

			fragTransaction.commit();
			quesAnsList.remove(0);
		} else {
			// show result
			showResult();

		}
	}

	public void showResult() {

		android.support.v4.app.FragmentManager fragMan = getSupportFragmentManager();

		FragmentTransaction fragTransaction = fragMan.beginTransaction();
		fragTransaction.setCustomAnimations(R.anim.grow_fade_in_center,
				R.anim.slide_out_left);

		// replace
		fragTransaction.replace(
				R.id.fragmentcontainer,
				TriviaScoreFragment.newInstance(totalQuestion, correctResult,
						wrongResult, skipResult, timeoutResult));

		fragTransaction.commit();
	}

	public void startAgain(View view) {
		this.finish();

	}

}
