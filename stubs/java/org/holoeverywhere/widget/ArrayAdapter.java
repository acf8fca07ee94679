/*
 * Only the list constructor exists, unlike the platform's several.
 */
package org.holoeverywhere.widget;

import android.content.Context;

import java.util.List;

/** Stand-in for HoloEverywhere's ArrayAdapter: the platform's, under this name. */
public class ArrayAdapter<T> extends android.widget.ArrayAdapter<T> {
	public ArrayAdapter(Context context, int resource, List<T> objects) {
		super(context, resource, objects);
	}
}
