/*
 * Drives WordListActivity under Robolectric through its starting intents: a Selection letter that
 * lists its idioms, a Search term with no match that raises a web dialog, and neither. The list
 * helper waits for the adapter to fill. pagerTitle follows the started
 * WordDefinationFragmentActivity, moves its ViewPager and reads the current page's title, so a tap
 * can be checked against the page it opens.
 */
package com.lorrorix.englishidioms.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WordListTest {

	ListView list(WordListActivity activity) throws InterruptedException {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		// The adapter may still be empty right after start; the wait holds until it has rows.
		Screens.waitFor(() -> list.getAdapter().getCount() > 0);
		return list;
	}

	WordListActivity letter(String letter) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordListActivity.class);
		return Screens.start(WordListActivity.class, intent.putExtra("Selection", letter));
	}

	String idiomAt(ListView list, int position) {
		// Builds the row view with no recycled view and reads its text1, so the check sees what
		// the list would show.
		return Screens.text(list.getAdapter().getView(position, null, list), android.R.id.text1);
	}

	/** Opens the pager that the tap asked for and returns the title of its current page. */
	String pagerTitle(WordListActivity from, int move) throws InterruptedException {
		WordDefinationFragmentActivity pager = Screens.follow(from, WordDefinationFragmentActivity.class);
		ViewPager viewPager = (ViewPager) pager.findViewById(R.id.pager);
		Screens.waitFor(() -> pager.findViewById(R.id.pagerContainer).isShown());
		// move is relative: 0 reads the page the tap opened, 1 its right neighbour.
		viewPager.setCurrentItem(viewPager.getCurrentItem() + move);
		// The idle lets the page change settle before the page fragment is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		// instantiateItem on the current index yields that page's fragment, whose text1 holds the
		// title.
		Fragment page = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
		return Screens.text(page.getView(), R.id.text1);
	}

	@Test
	public void aLetterListsItsIdiomsAndATapOpensThePagerThere() throws Exception {
		ListView list = list(letter("b"));
		// Letter b has four idioms, from back to square one at position 0 to burn the midnight oil
		// at 3.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("back to square one", idiomAt(list, 0));
		assertEquals("burn the midnight oil", idiomAt(list, 3));

		// Tapping position 2 opens the pager on break the ice; the next tap moves one page on and
		// gives burn the midnight oil, so pages follow list order.
		list.performItemClick(null, 2, list.getAdapter().getItemId(2));
		assertEquals("break the ice", pagerTitle((WordListActivity) list.getContext(), 0));
		list.performItemClick(null, 2, list.getAdapter().getItemId(2));
		assertEquals("burn the midnight oil", pagerTitle((WordListActivity) list.getContext(), 1));
	}

	@Test
	public void aFilteredTapOpensThePagerOnThatIdiom() throws Exception {
		WordListActivity activity = letter("b");
		ListView list = list(activity);
		((EditText) activity.findViewById(R.id.filter)).setText("ICE");
		assertEquals(1, list.getAdapter().getCount());
		// Filtered position 0 must open break the ice, not back to square one, which is at
		// position 0 of the full list.
		list.performItemClick(null, 0, list.getAdapter().getItemId(0));
		assertEquals("break the ice", pagerTitle(activity, 0));
	}

	@Test
	public void aSearchWithNoResultOffersTheWeb() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordListActivity.class);
		for (int button : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
			// The one intent is reused; putExtra overwrites the same Search key each round.
			WordListActivity activity = Screens.start(WordListActivity.class, intent.putExtra("Search", "qqq"));
			Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			// The message must quote the term.
			assertTrue(shadowOf(dialog).getMessage().toString().contains("\"qqq\""));
			dialog.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			if (button == AlertDialog.BUTTON_POSITIVE) {
				Intent web = shadowOf(activity).getNextStartedActivity();
				assertEquals(Intent.ACTION_WEB_SEARCH, web.getAction());
				assertEquals("qqq", web.getStringExtra(SearchManager.QUERY));
			} else {
				assertTrue(activity.isFinishing());
			}
			// Clears the latest dialog so the next round waits for its own.
			ShadowDialog.reset();
		}
	}

	@Test
	public void anIntentWithNoTermOpensAnEmptyList() {
		WordListActivity activity = Screens.start(WordListActivity.class, new Intent());
		shadowOf(Looper.getMainLooper()).idle();
		// An intent with neither Selection nor Search must leave the adapter empty once the main
		// looper is idle.
		assertEquals(0, ((ListView) activity.findViewById(android.R.id.list)).getAdapter().getCount());
	}
}
