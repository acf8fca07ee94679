/*
 * Builds an alert dialog from the "title" and "message" arguments and reports the user's choice to
 * the target fragment through onActivityResult, passing the activity's intent as the data. OK is
 * always present and sends RESULT_OK; a Cancel button sending RESULT_CANCELED is added only when
 * "showCancel" is true.
 */
package com.lorrorix.englishidioms.free.dialogfragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.app.DialogFragment;

public class SearchWebDialogFragment extends DialogFragment {
	
	String title;
	String message;
	boolean shouldShowCancel = false;

	public SearchWebDialogFragment() {
		setDialogType(DialogType.AlertDialog);
	}
	@Override
	public AlertDialog onCreateDialog(Bundle savedInstanceState) {
		
		title = getArguments().getString("title");
		message = getArguments().getString("message");
		// A missing "showCancel" key reads as false, so the dialog then has only OK.
		shouldShowCancel = getArguments().getBoolean("showCancel");
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getSupportActivity());
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage(message);
		if (shouldShowCancel) {
			alertDialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// The caller must set a target fragment and request code before showing this
					// dialog.
					getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, getActivity().getIntent());
				}
			});
		}
		alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, getActivity().getIntent());
			}
		});
		
		return alertDialogBuilder.create();
	}
}
