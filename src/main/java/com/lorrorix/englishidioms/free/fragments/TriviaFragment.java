/*
 * Presents one trivia question with shuffled options and an optional countdown, reporting each
 * outcome to the hosting activity through OnOptionClickedListener. The question, the correct
 * answer and the options come from one "!!"-separated string, while the time limit and question
 * number come from the arguments. A tap on an option, the Next menu item, or the timer running out
 * each calls OnOptionClicked, saying whether the answer counts as correct and whether time
 * expired. The timer runs only between onResume and onPause. The seconds left and the shuffled
 * order survive recreation through onSaveInstanceState.
 */
package com.lorrorix.englishidioms.free.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorrorix.englishidioms.free.R;

import java.util.ArrayList;
import java.util.Collections;

import org.holoeverywhere.FontLoader;
import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.ArrayAdapter;
import org.holoeverywhere.widget.FrameLayout;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.TextView;

public class TriviaFragment extends Fragment {
	ArrayList arrayList = null;
	String dataString;
	String correctAnswer;
	OnOptionClickedListener mCallback;
	/**
	 * Seconds allowed; 0 means no countdown is shown or started, and it is also cleared once a
	 * wrong answer or a time-out settles the question.
	 */
	int timerSetForSec = 0;
	MyTimer timer;
	/**
	 * Whole seconds left at the last tick; onResume restarts the countdown from here.
	 */
	int startTimerFrom;
	TextView counterfg;
	int currentQuestion;

	public interface OnOptionClickedListener {
		public void OnOptionClicked(boolean correct, String yourAnswer,
				boolean timerFinished);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mCallback = (OnOptionClickedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnOptionClickedListener");
		}
	}

	public static TriviaFragment newInstance(String string, int time,
			int questionNumber) {
		TriviaFragment tFragment = new TriviaFragment();
		Bundle args = new Bundle();
		args.putString("data", string);
		args.putInt("time", time);
		args.putInt("currentQuestion", questionNumber);
		tFragment.setArguments(args);
		return tFragment;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataString = getArguments().getString("data");
		timerSetForSec = getArguments().getInt("time");
		if (savedInstanceState != null) {
			// After recreation the saved value replaces the argument, so a question settled before
			// rotation stays without a timer.
			timerSetForSec = savedInstanceState.getInt("time");
		}
		currentQuestion = getArguments().getInt("currentQuestion");
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.trivia_menu, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Layout is question, then the correct answer, then the other options: "Q!!A!!B!!C" gives
		// question Q, correctAnswer A and options A, B, C. At least two parts are needed or
		// splitString[1] throws.
		String[] splitString = dataString.split("!!");
		correctAnswer = splitString[1];
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.trivia_layout, container, false);
		TextView questionTextView = (TextView) rootView
				.findViewById(R.id.question);
		questionTextView.setText(Html.fromHtml("<b>Q" + currentQuestion
				+ ":</b>" + splitString[0]));

		if (savedInstanceState == null) {

			arrayList = new ArrayList();
			// Copying starts at index 1, so the correct answer is among the listed options.
			for (int i = 1; i < splitString.length; i++) {
				arrayList.add(splitString[i]);
			}
			Collections.shuffle(arrayList);
			startTimerFrom = timerSetForSec;
		} else {
			// Restoring the saved list keeps the shuffled order stable across recreation.
			arrayList = savedInstanceState.getStringArrayList("arrayList");
			startTimerFrom = savedInstanceState.getInt("startTimerFrom");
		}
		final ListView listView = (ListView) rootView
				.findViewById(R.id.optionsList);
		ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(),
				org.holoeverywhere.R.layout.simple_list_item_1, arrayList);
		listView.setAdapter(arrayAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				String clickedItem = listView.getItemAtPosition(position) + "";
				// The comparison ignores case. Only a wrong answer cancels the timer here, and
				// clears timerSetForSec so that no countdown restarts on a settled question.
				if (correctAnswer.equalsIgnoreCase(clickedItem)) {
					mCallback.OnOptionClicked(true, correctAnswer, false);
				} else {
					mCallback.OnOptionClicked(false, correctAnswer, false);
					if (timer != null) {
						timer.cancel();
					}
					timerSetForSec = 0;
				}
			}
		});

		if (timerSetForSec > 0) {
			TextView counterbg = (TextView) rootView
					.findViewById(R.id.counterbg);
			counterfg = (TextView) rootView.findViewById(R.id.counterfg);
			// The first label is not zero-padded: 5 seconds shows "00:5" until the first tick
			// rewrites it as "00:05".
			counterfg.setText("00:" + timerSetForSec);
			FontLoader.RawFont font = new FontLoader.RawFont(R.raw.digit);
			FontLoader.apply(counterfg, font);
			FontLoader.apply(counterbg, font);
		} else {
			FrameLayout timerContainer = (FrameLayout) rootView
					.findViewById(R.id.timerContainer);
			timerContainer.setVisibility(View.GONE);
		}
		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId())
		{
		case R.id.next:
			// Next reports success with a null answer and no time-out.
			mCallback.OnOptionClicked(true, null, false);
			return true;
		case android.R.id.home:
            getActivity().finish();
            return true;
		default:
			return true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cancelling keeps onFinish from firing while paused. onResume starts a fresh timer from
		// the seconds last shown.
		if (timerSetForSec > 0) {
			if (timer != null) {
				timer.cancel();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (timerSetForSec > 0) {
			// One extra second is added because onTick floors the remaining milliseconds, so
			// without it the first tick would already show one second less.
			timer = new MyTimer(((startTimerFrom + 1) * 1000), 1000);
			timer.start();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putStringArrayList("arrayList", arrayList);
		outState.putInt("time", timerSetForSec);
		// startTimerFrom holds the floored seconds of the last tick. A saved 12 restarts at
		// 13000 ms and first shows 12.
		outState.putInt("startTimerFrom", startTimerFrom);
	}

	public class MyTimer extends CountDownTimer {

		public MyTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Clearing timerSetForSec after showing 00:00 stops onResume from restarting the
			// countdown for this question.
			counterfg.setText("00:00");
			timerSetForSec = 0;
			mCallback.OnOptionClicked(false, correctAnswer, true);
		}

		@Override
		public void onTick(long millisUntilFinished) {

			startTimerFrom = (int) (millisUntilFinished / 1000);
			// Below 10 the seconds get a leading zero, so 7 shows "00:07".
			if (startTimerFrom < 10) {
				counterfg.setText("00:0" + startTimerFrom);
			} else {
				counterfg.setText("00:" + startTimerFrom);
			}
		}
	}
}
