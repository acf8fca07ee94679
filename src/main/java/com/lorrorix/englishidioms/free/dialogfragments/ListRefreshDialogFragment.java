/*
 * Shows an indeterminate spinner dialog with the "text" argument as its message, and reacts when
 * the user cancels it. On cancel, two independent argument flags decide what happens. "cancelFlag"
 * sends RESULT_CANCELED with the activity's intent to the target fragment, and "generateTest"
 * tells the hosting GenerateTestActivity to stop; both, either or neither may act.
 */
package com.lorrorix.englishidioms.free.dialogfragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lorrorix.englishidioms.free.GenerateTestActivity;

import org.holoeverywhere.app.Dialog;
import org.holoeverywhere.app.DialogFragment;
import org.holoeverywhere.app.ProgressDialog;

public class ListRefreshDialogFragment extends DialogFragment{
	
	String dialogText; 
	
	public ListRefreshDialogFragment() {
		setDialogType(DialogType.AlertDialog);
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		boolean cancel = getArguments().getBoolean("cancelFlag");
		// A target fragment must have been set when this flag is true, since getTargetFragment
		// returns null otherwise.
		if(cancel)
			getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, getActivity().getIntent());
		// The Loading dialog of GenerateTestActivity: Back stops the generator.
		if (getArguments().getBoolean("generateTest"))
			((GenerateTestActivity) getActivity()).onCancelTest();
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		dialogText = getArguments().getString("text");
		ProgressDialog progressDialog = new ProgressDialog(getActivity(), getTheme());
		progressDialog.setIndeterminate(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(dialogText);
		return progressDialog;
	}

}
