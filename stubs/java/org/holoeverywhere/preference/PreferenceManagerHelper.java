package org.holoeverywhere.preference;

import android.content.Context;

import java.lang.reflect.Proxy;

/** Stand-in for HoloEverywhere's PreferenceManagerHelper: wraps the platform's preferences. */
public class PreferenceManagerHelper {
	public static SharedPreferences wrap(Context context, String name, int mode) {
		final android.content.SharedPreferences prefs = context.getSharedPreferences(name, mode);
		// Exceptions from the platform call arrive wrapped in UndeclaredThrowableException.
		return (SharedPreferences) Proxy.newProxyInstance(SharedPreferences.class.getClassLoader(),
				new Class<?>[] { SharedPreferences.class }, (proxy, method, args) -> method.invoke(prefs, args));
	}
}
