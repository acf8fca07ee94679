/*
 * Tells the player their trivia answer was wrong, showing the "title" argument and the "answer"
 * argument as the correct answer, and moves the quiz on when dismissed.
 */
package com.lorrorix.englishidioms.free.dialogfragments;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lorrorix.englishidioms.free.TriviaActivity;

import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.app.DialogFragment;

public class TriviaWrongAnswerDialogFragment extends DialogFragment {

	public TriviaWrongAnswerDialogFragment() {
		setDialogType(DialogType.AlertDialog);
	}

	@Override
	public AlertDialog onCreateDialog(Bundle savedInstanceState) {

		String title = getArguments().getString("title");
		String correctAnswer = getArguments().getString("answer");

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getSupportActivity());
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage("Correct answer is " + correctAnswer);
		// The Next button casts the host to TriviaActivity and calls showNextQuestion there, so
		// this dialog works only inside that activity.
		alertDialogBuilder.setNegativeButton("Next",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((TriviaActivity)getActivity()).showNextQuestion();
					}
				});

		return alertDialogBuilder.create();
	}
}
