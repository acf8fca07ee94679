/*
 * setMessage fills this row's TextView and never calls the inherited AlertDialog setMessage.
 */
package org.holoeverywhere.app;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Stand-in for HoloEverywhere's ProgressDialog: a spinner beside the message. */
public class ProgressDialog extends Dialog {
	public static final int STYLE_SPINNER = android.app.ProgressDialog.STYLE_SPINNER;
	private final ProgressBar progress;
	private final TextView message;

	public ProgressDialog(Context context, int theme) {
		super(context, theme);
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(32, 32, 32, 32);
		progress = new ProgressBar(context);
		message = new TextView(context);
		message.setPadding(32, 0, 0, 0);
		row.addView(progress);
		row.addView(message);
		setView(row);
	}

	public void setIndeterminate(boolean indeterminate) {
		progress.setIndeterminate(indeterminate);
	}

	/** The spinner is the only style shown. */
	public void setProgressStyle(int style) {
	}

	@Override
	public void setMessage(CharSequence text) {
		message.setText(text);
	}
}
