/*
 * Only the constructor that layout inflation calls exists, unlike the platform's several.
 */
package org.holoeverywhere.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for HoloEverywhere's ListView: the platform's, under this name. */
public class ListView extends android.widget.ListView {
	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
