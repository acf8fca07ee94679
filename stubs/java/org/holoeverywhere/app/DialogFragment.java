package org.holoeverywhere.app;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

/**
 * Stand-in for HoloEverywhere's DialogFragment: a Fragment that shows the dialog of
 * onCreateDialog while it is started, as the support DialogFragment does, and removes itself
 * once the dialog is dismissed.
 */
public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener,
		DialogInterface.OnDismissListener {
	public enum DialogType {
		AlertDialog
	}

	private Dialog dialog;
	private boolean cancelable = true;
	private boolean viewDestroyed;

	/** Only the alert dialog look exists here. */
	public void setDialogType(DialogType type) {
	}

	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new Dialog(getActivity(), getTheme());
	}

	/**
	 * Fixed at 0, while the support DialogFragment returns the theme set through setStyle.
	 */
	public int getTheme() {
		return 0;
	}

	/**
	 * Applied only when onActivityCreated builds the dialog; the support DialogFragment also sets
	 * it on a dialog already made.
	 */
	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void show(FragmentTransaction transaction, String tag) {
		transaction.add(this, tag);
		transaction.commit();
	}

	public void show(Activity activity) {
		show(activity.getSupportFragmentManager().beginTransaction(), null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewDestroyed = false;
		dialog = onCreateDialog(savedInstanceState);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(this);
		dialog.setOnDismissListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		dialog.show();
	}

	@Override
	public void onStop() {
		super.onStop();
		dialog.hide();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		viewDestroyed = true;
		dialog.dismiss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!viewDestroyed && isAdded()) {
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
	}
}
