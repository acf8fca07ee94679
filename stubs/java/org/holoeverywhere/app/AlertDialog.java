/*
 * Builder makes its dialog at once and create returns that same one; the platform Builder builds a
 * new one on each call.
 */
package org.holoeverywhere.app;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;

/** Stand-in for HoloEverywhere's AlertDialog and its Builder: hands on to the platform's. */
public class AlertDialog extends Dialog {
	public AlertDialog(Context context) {
		super(context, 0);
	}

	public static class Builder {
		private final AlertDialog dialog;

		public Builder(Context context) {
			dialog = new AlertDialog(context);
		}

		public Builder setTitle(CharSequence title) {
			dialog.setTitle(title);
			return this;
		}

		public Builder setMessage(CharSequence message) {
			dialog.setMessage(message);
			return this;
		}

		public Builder setPositiveButton(int text, OnClickListener listener) {
			dialog.setButton(BUTTON_POSITIVE, dialog.getContext().getText(text), listener);
			return this;
		}

		public Builder setNegativeButton(int text, OnClickListener listener) {
			return setNegativeButton(dialog.getContext().getText(text), listener);
		}

		public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
			dialog.setButton(BUTTON_NEGATIVE, text, listener);
			return this;
		}

		public AlertDialog create() {
			return dialog;
		}
	}
}
