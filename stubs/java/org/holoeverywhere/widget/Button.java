/*
 * Only the constructor that layout inflation calls exists, unlike the platform's several.
 */
package org.holoeverywhere.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for HoloEverywhere's Button: the platform's, under this name. */
public class Button extends android.widget.Button {
	public Button(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
