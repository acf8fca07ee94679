/*
 * The static inflate passes a null root, which drops the root's layout parameters.
 */
package org.holoeverywhere;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for HoloEverywhere's LayoutInflater: hands on to the platform's inflater. */
public class LayoutInflater {
	private final android.view.LayoutInflater inflater;

	public LayoutInflater(android.view.LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public static View inflate(Context context, int layout) {
		return android.view.LayoutInflater.from(context).inflate(layout, null);
	}

	public View inflate(int layout, ViewGroup root, boolean attachToRoot) {
		return inflater.inflate(layout, root, attachToRoot);
	}
}
