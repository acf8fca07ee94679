package com.lorrorix.englishidioms.free;

import static com.lorrorix.englishidioms.free.DictionaryProvider.CONTENT_URI;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionaryProviderTest {
	ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
	Uri tableUri = Uri.withAppendedPath(CONTENT_URI, "23");

	Cursor table(String table, String selection) {
		return resolver.query(tableUri, null, selection, null, table);
	}

	@Test
	public void letterTablesAreBoundByTheirLargestIdAndTakeTheGivenSelection() {
		for (String table : "_ a b m x z".split(" ")) {
			int bound = table(table, null).getInt(0);
			Cursor last = table(table, "_id='" + (bound - 1) + "'");
			assertEquals(1, last.getCount());
			assertArrayEquals(new String[] { "_id", "suggest_text_1", "suggest_text_def", "favorite" }, last.getColumnNames());
			String first = last.getString(1).substring(0, 1).toLowerCase();
			assertEquals(table, first.matches("[a-z]") ? first : "_");
			assertEquals(0, table(table, "_id='" + bound + "'").getCount());
		}
		// A row of another letter is not in this table.
		assertEquals(0, table("c", "_id='" + (table("b", null).getInt(0) - 1) + "'").getCount());
	}

	@Test
	public void aTermListsTheIdiomsStartingWithItInOrderAndTheGeneratorCanParseThem() {
		for (char letter = 'a'; letter <= 'z'; letter++) {
			Cursor rows = Screens.idiom("" + Character.toUpperCase(letter));
			assertTrue(rows.getCount() >= 3);
			String previous = "";
			do {
				String idiom = rows.getString(1);
				assertTrue(idiom.toLowerCase().startsWith("" + letter) && previous.compareToIgnoreCase(idiom) < 0);
				assertTrue(rows.getString(2).matches("\\(idiomatic\\) [^<]{1,130}(<br>.*)?"));
				previous = idiom;
			} while (rows.moveToNext());
		}
		assertEquals("break the ice", Screens.idiom("BREAK THE").getString(1));
		assertEquals(0, Screens.idiom("qqq").getCount());
	}

	@Test
	public void starredIdiomsAreTheBookmarksCountedFromZero() {
		ContentValues fav = new ContentValues();
		fav.put("favorite", "fav");
		resolver.update(Screens.uriOf("call it a day"), fav, null, null);
		resolver.update(Screens.uriOf("break the ice"), fav, null, null);
		assertEquals(2, resolver.query(CONTENT_URI, null, null, null, null).getCount());
		assertEquals("break the ice", resolver.query(CONTENT_URI, null, "0", null, null).getString(1));
		assertEquals("call it a day", resolver.query(CONTENT_URI, null, "1", null, null).getString(1));

		fav.putNull("favorite");
		resolver.update(Screens.uriOf("break the ice"), fav, null, null);
		assertEquals(null, Screens.favorite("break the ice"));
		assertEquals("call it a day", resolver.query(CONTENT_URI, null, "0", null, null).getString(1));
		assertEquals("fav", resolver.query(Screens.uriOf("call it a day"), null, null, null, null).getString(3));
	}

	@Test
	public void aSuggestionOfTheSearchableConfigOpensItsIdiom() throws Exception {
		XmlResourceParser config = RuntimeEnvironment.getApplication().getResources().getXml(R.xml.searchable);
		while (!"searchable".equals(config.getName())) {
			config.next();
		}
		String ns = "http://schemas.android.com/apk/res/android";
		Cursor suggestions = resolver.query(Uri.parse("content://" + config.getAttributeValue(ns, "searchSuggestAuthority")
				+ "/" + SearchManager.SUGGEST_URI_PATH_QUERY + "/ICE?limit=50"), null, null, null, null);
		assertEquals("break the ice", suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
		String id = suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID));
		Uri picked = Uri.parse(config.getAttributeValue(ns, "searchSuggestIntentData") + "/" + id);
		assertEquals("break the ice", resolver.query(picked, null, null, null, null).getString(1));
	}
}
