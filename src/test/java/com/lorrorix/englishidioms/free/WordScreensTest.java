/*
 * Checks the four screens that show an idiom: the suggestion screen opened from a URI, a page of
 * the definition pager, the random screen and the bookmarks pager. The shared helpers take any of
 * their views or activities. They check the star against Screens.favorite, the audio button
 * against the Text-to-Speech shadow, and the share intent's plain text, so each screen passes the
 * same three checks.
 */
package com.lorrorix.englishidioms.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WordScreensTest {

	/** Audio without an engine asks for one; with one it speaks the title. */
	static void audioSpeaks(View screen, String title) {
		// Set false first so the first click takes the no-engine path and shows the install toast.
		WordDefinationFragmentActivity.ttsInstalled = false;
		screen.findViewById(R.id.audioButton).performClick();
		assertEquals("Please install Text-to-Speech", ShadowToast.getTextOfLatestToast());
		// UK is made available and onInit is fired with SUCCESS on the last created engine before
		// the second click, which must speak the title.
		ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		screen.findViewById(R.id.audioButton).performClick();
		assertEquals(title, shadowOf(tts).getLastSpokenText());
	}

	static void sharesAsText(Activity activity, String title) throws Exception {
		// Idles first so work waiting on the main looper has run before the share is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent share = Screens.shared();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		// Stored definitions carry markup such as <br>, as TriviaTest checks, but the shared text
		// must hold none and must start with the title directly followed by (idiomatic) and a
		// space.
		assertTrue(text, text.startsWith(title + "(idiomatic) ") && !text.contains("<"));
	}

	static void starToggles(View screen, String title) {
		CheckBox star = (CheckBox) screen.findViewById(R.id.star);
		star.performClick();
		// Each click flips the box, and the stored favorite must follow it: fav when checked, null
		// when not. Two clicks bring the box back to where it started.
		assertEquals(star.isChecked() ? "fav" : null, Screens.favorite(title));
		star.performClick();
		assertEquals(star.isChecked() ? "fav" : null, Screens.favorite(title));
	}

	@Test
	public void theSuggestionScreenStarsSpeaksAndShares() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuggestionWordActivity.class);
		// The idiom arrives as the intent's data URI.
		intent.setData(Screens.uriOf("bite the bullet"));
		View screen = Screens.start(SuggestionWordActivity.class, intent).getWindow().getDecorView();
		CheckBox star = (CheckBox) screen.findViewById(R.id.star);
		assertTrue(!star.isChecked());
		star.performClick();
		assertEquals("fav", Screens.favorite("bite the bullet"));
		// The star shows on the next screen that opens the idiom.
		SuggestionWordActivity again = Screens.start(SuggestionWordActivity.class, intent);
		assertTrue(((CheckBox) again.findViewById(R.id.star)).isChecked());
		// The first screen's star, now checked, is clicked off and then on again.
		starToggles(screen, "bite the bullet");

		audioSpeaks(again.getWindow().getDecorView(), "bite the bullet");
		sharesAsText(again, "bite the bullet");
	}

	@Test
	public void aPagerPageStarsSpeaksAndShares() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordDefinationFragmentActivity.class);
		// Page 1 for this selection must show cost an arm and a leg.
		intent.putExtra("Selection", "c<sep>0").putExtra("Position", 1);
		WordDefinationFragmentActivity activity = Screens.start(WordDefinationFragmentActivity.class, intent);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		Screens.waitFor(() -> pager.getAdapter().getCount() > 0);
		View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
		assertEquals("cost an arm and a leg", Screens.text(page, R.id.text1));
		starToggles(page, "cost an arm and a leg");
		audioSpeaks(page, "cost an arm and a leg");
		sharesAsText(activity, "cost an arm and a leg");
	}

	@Test
	public void aRandomIdiomCanBeStarredIntoTheBookmarks() throws Exception {
		RandomWordActivity random = Screens.start(RandomWordActivity.class, new Intent());
		Fragment shown = random.getSupportFragmentManager().findFragmentById(R.id.fragmentcontainer);
		String title = Screens.text(shown.getView(), R.id.text1);
		// Column 1 of the idiom row is its title and must equal the shown title.
		assertEquals(title, Screens.idiom(title).getString(1));
		// Only the first 12 characters of the stored definition and text2 are compared.
		assertEquals(Screens.idiom(title).getString(2).substring(0, 12), Screens.text(shown.getView(), R.id.text2).substring(0, 12));
		sharesAsText(random, title);
		audioSpeaks(shown.getView(), title);
		((CheckBox) shown.getView().findViewById(R.id.star)).performClick();

		BookmarksActivity bookmarks = Screens.start(BookmarksActivity.class, new Intent());
		ViewPager pager = (ViewPager) bookmarks.findViewById(R.id.pager);
		// The random idiom starred above is the only bookmark, so the pager has one page.
		assertEquals(1, pager.getAdapter().getCount());
		View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
		assertEquals(title, Screens.text(page, R.id.text1));
		sharesAsText(bookmarks, title);
		audioSpeaks(page, title);

		Screens.tapMenu(random, R.id.random);
		// The random menu item must swap in a new fragment.
		assertNotSame(shown, random.getSupportFragmentManager().findFragmentById(R.id.fragmentcontainer));
	}

	@Test
	public void bookmarksWithNothingStarredSaySo() {
		BookmarksActivity bookmarks = Screens.start(BookmarksActivity.class, new Intent());
		assertEquals(0, ((ViewPager) bookmarks.findViewById(R.id.pager)).getAdapter().getCount());
		// With no favorites the pager has no pages and the empty view shows.
		assertTrue(bookmarks.findViewById(R.id.empty).isShown());
	}
}
