package com.lorrorix.englishidioms.free;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import org.holoeverywhere.app.Activity;

/**
 * The home screen and the searchable activity: the letters A to Z, a menu to the other screens,
 * and the handling of submitted searches and picked suggestions.
 */
public class SearchableDictionary extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Holo_Demo_Theme_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		String[] letters = new String[26];
		for (int i = 0; i < letters.length; i++) {
			letters[i] = String.valueOf((char) ('A' + i));
		}
		GridView grid = (GridView) findViewById(R.id.letters);
		grid.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, letters));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The provider's letter tables are named in lower case.
				Intent intent = new Intent(SearchableDictionary.this, WordListActivity.class);
				intent.putExtra("Selection", String.valueOf((char) ('a' + position)));
				startActivity(intent);
			}
		});

		// After a rotation the intent was already handled.
		if (savedInstanceState == null) {
			handleIntent(getIntent());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			Intent list = new Intent(this, WordListActivity.class);
			list.putExtra("Search", intent.getStringExtra(SearchManager.QUERY));
			startActivity(list);
		} else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			// A picked suggestion carries CONTENT_URI/<id>.
			Intent word = new Intent(this, SuggestionWordActivity.class);
			word.setData(intent.getData());
			startActivity(word);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.search:
			onSearchRequested();
			break;
		case R.id.random:
			startActivity(new Intent(this, RandomWordActivity.class));
			break;
		case R.id.bookmarks:
			startActivity(new Intent(this, BookmarksActivity.class));
			break;
		case R.id.trivia:
			startActivity(new Intent(this, GenerateTestActivity.class));
			break;
		case R.id.help:
			// Shown over the letters; Back returns to them.
			getSupportFragmentManager().beginTransaction().add(R.id.home, new HelpActivity())
					.addToBackStack(null).commit();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
