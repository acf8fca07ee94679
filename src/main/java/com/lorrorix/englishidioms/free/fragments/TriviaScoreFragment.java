package com.lorrorix.englishidioms.free.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrorix.englishidioms.free.R;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Fragment;

/**
 * The end of a trivia run: its five counts, and buttons that call TriviaActivity.goHome and
 * startAgain through android:onClick.
 */
public class TriviaScoreFragment extends Fragment {

	public static TriviaScoreFragment newInstance(int total, int correct, int wrong, int skip, int timeout) {
		TriviaScoreFragment fragment = new TriviaScoreFragment();
		Bundle args = new Bundle();
		args.putIntArray("score", new int[] { total, correct, wrong, skip, timeout });
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.trivia_score, container, false);
		int[] score = getArguments().getIntArray("score");
		((TextView) rootView.findViewById(R.id.score)).setText(
				getString(R.string.score, score[0], score[1], score[2], score[3], score[4]));
		return rootView;
	}
}
