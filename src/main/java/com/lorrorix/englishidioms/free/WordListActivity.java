/*
 * Hosts the word list and passes a clicked entry on to WordDefinationFragmentActivity, along with
 * the query string this activity was started with.
 */
package com.lorrorix.englishidioms.free;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.lorrorix.englishidioms.free.fragments.WordListFragment;

import org.holoeverywhere.app.Activity;

public class WordListActivity extends Activity implements
		WordListFragment.OnWordListClickedListener {

	String value = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// load theme
		this.setTheme(R.style.Holo_Demo_Theme_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wordlist_fragment_layout);

		if (savedInstanceState == null) {
			Bundle bundle = getIntent().getExtras();

			if (bundle != null) {
				value = bundle.getString("Selection");
			}

			// A "Selection" extra wins; "Search" is read only when it is absent, and value stays
			// null with no extras.
			if (value == null && bundle != null) {
				value = bundle.getString("Search");
			}
		} else {
			value = savedInstanceState.getString("value");
		}

		// get the action bar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	public void OnWordListClicked(int position, long id, boolean isFiltered) {
		Intent intent = new Intent(getBaseContext(),
				WordDefinationFragmentActivity.class);

		// The query and row id are joined with <sep>, so value "cat" and id 42 become
		// "cat<sep>42".
		intent.putExtra("Selection", value + "<sep>" + id);
		intent.putExtra("Position", position);
		intent.putExtra("isListFiltered", isFiltered);
		startActivity(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Saved here because onCreate reads the intent only on a fresh start.
		savedInstanceState.putString("value", value);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;

		default:
			break;
		}
		return true;
	}

	@Override
	public boolean onSearchRequested() {
		// Returning true without starting a search suppresses the search key here.
		return true;
	}

}
