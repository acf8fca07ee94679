/*
 * makeText still returns a platform Toast, not this class.
 */
package org.holoeverywhere.widget;

import android.content.Context;

/** Stand-in for HoloEverywhere's Toast: the platform's, under this name (makeText is inherited). */
public class Toast extends android.widget.Toast {
	public Toast(Context context) {
		super(context);
	}
}
