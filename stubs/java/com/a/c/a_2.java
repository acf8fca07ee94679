package com.a.c;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * Stand-in for the short (obfuscated) name under which the app calls NineOldAndroids' ViewHelper;
 * hands on to com.nineoldandroids.view.ViewHelper.
 */
public final class a_2 {
	public static void a(View view, float alpha) {
		ViewHelper.setAlpha(view, alpha);
	}

	public static void b(View view, float scaleX) {
		ViewHelper.setScaleX(view, scaleX);
	}

	public static void c(View view, float scaleY) {
		ViewHelper.setScaleY(view, scaleY);
	}

	public static void d(View view, float translationX) {
		ViewHelper.setTranslationX(view, translationX);
	}
}
