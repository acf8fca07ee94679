package com.lorrorix.englishidioms.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests do as a user would: start screens, follow the intents they send, read views. */
final class Screens {
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity that from asked for, after checking that it is of that type. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	/** Runs the main looper until done holds: loaders and AsyncTasks work on real threads. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Taps an action bar item, as the user would, once the menu is built. */
	static void tapMenu(Activity activity, int id) {
		shadowOf(Looper.getMainLooper()).idle();
		Toolbar bar = (Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
		assertTrue(bar.getMenu().performIdentifierAction(id, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static Cursor idiom(String text) {
		return RuntimeEnvironment.getApplication().getContentResolver().query(DictionaryProvider.CONTENT_URI, null,
				null, new String[] { text }, "ASC");
	}

	static Uri uriOf(String text) {
		return Uri.withAppendedPath(DictionaryProvider.CONTENT_URI, idiom(text).getString(0));
	}

	static String favorite(String text) {
		return idiom(text).getString(3);
	}

	/** The intent that every share item offers (they share one history file). */
	static Intent shared() throws Exception {
		Class<?> model = Class.forName("android.support.v7.widget.ActivityChooserModel");
		Method get = model.getDeclaredMethod("get", Context.class, String.class);
		get.setAccessible(true);
		Method intent = model.getDeclaredMethod("getIntent");
		intent.setAccessible(true);
		return (Intent) intent.invoke(get.invoke(null, RuntimeEnvironment.getApplication(), "share_history.xml"));
	}
}
