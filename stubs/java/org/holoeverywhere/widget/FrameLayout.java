/*
 * Only the constructor that layout inflation calls exists, unlike the platform's several.
 */
package org.holoeverywhere.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for HoloEverywhere's FrameLayout: the platform's, under this name. */
public class FrameLayout extends android.widget.FrameLayout {
	public FrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
