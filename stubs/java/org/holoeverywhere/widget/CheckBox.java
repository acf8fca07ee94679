/*
 * Only the constructor that layout inflation calls exists, unlike the platform's several.
 */
package org.holoeverywhere.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for HoloEverywhere's CheckBox: the platform's, under this name. */
public class CheckBox extends android.widget.CheckBox {
	public CheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
