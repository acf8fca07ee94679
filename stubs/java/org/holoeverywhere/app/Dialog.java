/*
 * Theme 0 falls back to the context's alert dialog theme.
 */
package org.holoeverywhere.app;

import android.content.Context;

/** Stand-in for HoloEverywhere's Dialog: the platform's alert dialog window, under this name. */
public class Dialog extends android.app.AlertDialog {
	public Dialog(Context context, int theme) {
		super(context, theme);
	}
}
