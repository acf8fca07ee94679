/*
 * Gets the app's own launch intent from the package manager and turns its component name into an
 * Activity class by reflection. It drives that activity through Robolectric's setup, then reads
 * the letters grid's adapter and the toolbar menu into one string that it prints.
 */
package com.lorrorix.englishidioms.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would, under Robolectric, and prints what the home screen holds.
 * Run it with the README's start command; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage gives null when no activity is declared for the launcher, and
		// the next line then fails with a NullPointerException.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity home = Robolectric.buildActivity(type, launch).setup().get();

		StringBuilder screen = new StringBuilder("\n== " + home.getTitle() + " (" + type.getSimpleName() + ") ==\nletters:");
		ListAdapter letters = ((GridView) home.findViewById(R.id.letters)).getAdapter();
		for (int i = 0; i < letters.getCount(); i++) {
			screen.append(' ').append(letters.getItem(i));
		}
		screen.append("\nmenu:");
		// The toolbar is looked up by appcompat's action_bar id; its menu holds the items the
		// activity added while setup ran.
		Menu menu = ((Toolbar) home.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
		for (int i = 0; i < menu.size(); i++) {
			screen.append(" [").append(menu.getItem(i).getTitle()).append(']');
		}
		System.out.println(screen.append('\n'));
	}
}
