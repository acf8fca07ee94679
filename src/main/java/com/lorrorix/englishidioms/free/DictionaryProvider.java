package com.lorrorix.englishidioms.free;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The idioms, one row each, kept in SQLite and loaded from res/raw/idioms when the database is
 * first created. Every row belongs to one letter table: "a" to "z" by the idiom's first letter,
 * "_" for anything else. Cursors come back moved to their first row.
 */
public class DictionaryProvider extends ContentProvider {
	public static final String AUTHORITY = "com.lorrorix.englishidioms.free.DictionaryProvider";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/dictionary");

	private static final String COLUMNS = "SELECT _id, suggest_text_1, suggest_text_def, favorite FROM dictionary WHERE ";
	private static final String STARRED = COLUMNS + "favorite IS NOT NULL ORDER BY suggest_text_1 COLLATE NOCASE";
	private static final int WORDS = 0;
	private static final int WORD = 1;
	private static final int SUGGEST = 2;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		MATCHER.addURI(AUTHORITY, "dictionary", WORDS);
		MATCHER.addURI(AUTHORITY, "dictionary/#", WORD);
		MATCHER.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SUGGEST);
		MATCHER.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SUGGEST);
	}

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "dictionary.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE dictionary (_id INTEGER PRIMARY KEY, letter TEXT, "
						+ "suggest_text_1 TEXT, suggest_text_def TEXT, favorite TEXT)");
				load(db);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	/** Each line of the data file is an idiom, a tab and its definition; ids count from 1. */
	private void load(SQLiteDatabase db) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				getContext().getResources().openRawResource(R.raw.idioms), "UTF-8"))) {
			ContentValues values = new ContentValues();
			int id = 0;
			for (String line; (line = reader.readLine()) != null;) {
				String[] parts = line.split("\t", 2);
				char first = Character.toLowerCase(parts[0].charAt(0));
				values.put("_id", ++id);
				values.put("letter", first >= 'a' && first <= 'z' ? String.valueOf(first) : "_");
				values.put(SearchManager.SUGGEST_COLUMN_TEXT_1, parts[0]);
				values.put("suggest_text_def", parts[1]);
				db.insert("dictionary", null, values);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor;
		switch (MATCHER.match(uri)) {
		case WORD:
			if (sortOrder == null) {
				cursor = db.rawQuery(COLUMNS + "_id = ?", new String[] { uri.getLastPathSegment() });
			} else if (selection == null) {
				// The letter table travels in sortOrder. One more than its largest id bounds the
				// random draws, so every row of it can be drawn.
				cursor = db.rawQuery("SELECT MAX(_id) + 1 FROM dictionary WHERE letter = ?", new String[] { sortOrder });
			} else {
				cursor = db.rawQuery(COLUMNS + "letter = ? AND " + selection, new String[] { sortOrder });
			}
			break;
		case WORDS:
			if (selectionArgs != null) {
				// The idioms that start with the term, in any case.
				cursor = db.rawQuery(COLUMNS + "lower(substr(suggest_text_1, 1, length(?1))) = lower(?1) "
						+ "ORDER BY suggest_text_1 COLLATE NOCASE", selectionArgs);
			} else if (selection != null) {
				// The selection holds a page number: the page-th starred idiom.
				cursor = db.rawQuery(STARRED + " LIMIT 1 OFFSET ?", new String[] { selection });
			} else {
				cursor = db.rawQuery(STARRED, null);
			}
			break;
		case SUGGEST:
			String text = uri.getPathSegments().size() > 1 ? uri.getLastPathSegment() : "";
			cursor = db.rawQuery("SELECT _id, suggest_text_1, _id AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID
					+ " FROM dictionary WHERE suggest_text_1 LIKE ? ORDER BY suggest_text_1 COLLATE NOCASE LIMIT 50",
					new String[] { "%" + text + "%" });
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		cursor.moveToFirst();
		return cursor;
	}

	/** Sets the favorite ("fav" or null) of the idiom CONTENT_URI/<id>. */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		if (MATCHER.match(uri) != WORD) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		int count = helper.getWritableDatabase().update("dictionary", values, "_id = ?",
				new String[] { uri.getLastPathSegment() });
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
