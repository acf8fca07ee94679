package com.lorrorix.englishidioms.free.fragments;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.lorrorix.englishidioms.free.DictionaryProvider;
import com.lorrorix.englishidioms.free.R;
import com.lorrorix.englishidioms.free.dialogfragments.SearchWebDialogFragment;

import java.util.Locale;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Fragment;

/**
 * The idioms that start with the activity's "Selection" (a letter) or "Search" term, in the
 * order the definitions pager shows them, with a filter box that narrows them to the idioms
 * containing the typed text. A search with no result offers to search the web.
 */
public class WordListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
	String term;
	boolean isSearch;
	Cursor loaded;
	SimpleCursorAdapter adapter;
	EditText filter;

	public interface OnWordListClickedListener {
		public void OnWordListClicked(int position, long id, boolean isFiltered);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.wordlist_fragment, container, false);
		Intent intent = getActivity().getIntent();
		term = intent.getStringExtra("Selection");
		isSearch = term == null;
		if (isSearch) {
			term = intent.getStringExtra("Search");
		}

		adapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_1, null,
				new String[] { SearchManager.SUGGEST_COLUMN_TEXT_1 }, new int[] { android.R.id.text1 }, 0);
		ListView list = (ListView) rootView.findViewById(android.R.id.list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((OnWordListClickedListener) getActivity()).OnWordListClicked(position, id, filter.length() > 0);
			}
		});

		filter = (EditText) rootView.findViewById(R.id.filter);
		filter.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				showRows();
			}
		});

		// With neither term there is nothing to list, and the list stays empty.
		if (term != null) {
			getLoaderManager().initLoader(0, null, this);
		}
		return rootView;
	}

	/** Shows all loaded rows, or those whose idiom contains the filter text. */
	void showRows() {
		String text = filter.getText().toString().toLowerCase(Locale.US);
		if (loaded == null || text.isEmpty()) {
			adapter.swapCursor(loaded);
			return;
		}
		MatrixCursor rows = new MatrixCursor(new String[] { "_id", SearchManager.SUGGEST_COLUMN_TEXT_1 });
		for (loaded.moveToPosition(-1); loaded.moveToNext();) {
			if (loaded.getString(1).toLowerCase(Locale.US).contains(text)) {
				rows.addRow(new Object[] { loaded.getLong(0), loaded.getString(1) });
			}
		}
		adapter.swapCursor(rows);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The pager's own query, so list positions are pager positions.
		return new CursorLoader(getActivity(), DictionaryProvider.CONTENT_URI, null, null, new String[] { term }, "ASC");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		loaded = cursor;
		showRows();
		if (isSearch && cursor.getCount() == 0 && getFragmentManager().findFragmentByTag("searchWeb") == null) {
			SearchWebDialogFragment dialog = new SearchWebDialogFragment();
			Bundle args = new Bundle();
			args.putString("title", getString(R.string.search_web_title));
			args.putString("message", getString(R.string.search_web_message, term));
			args.putBoolean("showCancel", true);
			dialog.setArguments(args);
			dialog.setTargetFragment(this, 0);
			dialog.show(getFragmentManager().beginTransaction(), "searchWeb");
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		loaded = null;
		adapter.swapCursor(null);
	}

	/** The answer of the search-the-web dialog: OK searches the web, Cancel closes the list. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == android.app.Activity.RESULT_OK) {
			startActivity(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, term));
		} else {
			getActivity().finish();
		}
	}
}
