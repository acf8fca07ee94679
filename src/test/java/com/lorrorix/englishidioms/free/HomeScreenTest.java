package com.lorrorix.englishidioms.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	Context context = RuntimeEnvironment.getApplication();

	SearchableDictionary home() {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(SearchableDictionary.class.getName(), launch.getComponent().getClassName());
		return Screens.start(SearchableDictionary.class, launch);
	}

	@Test
	public void theLauncherShowsTheLettersAndTheMenu() {
		SearchableDictionary home = home();
		GridView letters = (GridView) home.findViewById(R.id.letters);
		assertEquals(26, letters.getAdapter().getCount());
		assertEquals("Z", letters.getAdapter().getItem(25));
		Menu menu = ((Toolbar) home.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < menu.size(); i++) {
			titles.append(menu.getItem(i).getTitle()).append(' ');
		}
		assertEquals("Search Random Bookmarks Trivia Help ", titles.toString());

		letters.performItemClick(null, 1, 1);
		assertEquals("b", shadowOf(home).getNextStartedActivity().getStringExtra("Selection"));
	}

	@Test
	public void aSubmittedSearchOpensTheListAndAPickedSuggestionItsIdiom() {
		ActivityController<SearchableDictionary> home = Robolectric.buildActivity(SearchableDictionary.class,
				new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "bite")).setup();
		Intent list = shadowOf(home.get()).getNextStartedActivity();
		assertEquals(WordListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("bite", list.getStringExtra("Search"));

		home.newIntent(new Intent(Intent.ACTION_VIEW, Screens.uriOf("bite the bullet")));
		SuggestionWordActivity word = Screens.follow(home.get(), SuggestionWordActivity.class);
		assertEquals("bite the bullet", Screens.text(word.getWindow().getDecorView(), R.id.text1));
		assertTrue(Screens.text(word.getWindow().getDecorView(), R.id.text2).startsWith("(idiomatic) to face"));
	}

	@Test
	public void helpShowsOverTheLettersAndBackReturns() {
		SearchableDictionary home = home();
		Screens.tapMenu(home, R.id.help);
		assertTrue(Screens.text(home.getWindow().getDecorView(), R.id.help_view).startsWith("Navigation:"));
		home.onBackPressed();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(null, home.findViewById(R.id.help_view));
		assertTrue(home.findViewById(R.id.letters).isShown());
	}
}
