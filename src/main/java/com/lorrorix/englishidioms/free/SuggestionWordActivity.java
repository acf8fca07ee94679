/*
 * Shows one dictionary entry opened from a search suggestion. onCreate queries the content URI
 * carried by the launching intent, fills the title and definition views, and sets the star
 * checkbox from the entry's favorite column. Toggling the star writes or clears that column
 * through DictionaryProvider, using the id taken from the URI. The title is spoken with
 * TextToSpeech, gated by a static flag that onInit sets, and the action bar shares the title and
 * definition.
 */
package com.lorrorix.englishidioms.free;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import java.util.Locale;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.CheckBox;
import org.holoeverywhere.widget.TextView;
import org.holoeverywhere.widget.Toast;

public class SuggestionWordActivity extends Activity implements TextToSpeech.OnInitListener
{

	String audio;
	SharedPreferences settings;
	private TextToSpeech tts;
	public static final String ARG_PAGE = "page";
	public String title;
	public String definition;
	/**
	 * Row id parsed from the suggestion URI's last path segment; both favorite updates build their
	 * target URI from it.
	 */
	private int mIdNumber;
	boolean isAudioDownloading = false;
	int mCurrentViewIndex = -1;

	private Intent createShareIntent()
	{
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		// Html.fromHtml drops the tags, and concatenating with an empty string turns the Spanned
		// into a plain String for the share text.
		shareIntent.putExtra(Intent.EXTRA_TEXT, "" + Html.fromHtml("<b>" + title + "</b>" + definition));
		return shareIntent;
	}

	public void OnAudioButtonClicked()
	{
		// The flag is static on WordDefinationFragmentActivity, so it holds whatever the most
		// recent onInit wrote, from this or another screen.
		if (WordDefinationFragmentActivity.ttsInstalled)
		{
			tts.speak(title, TextToSpeech.QUEUE_FLUSH, null);
		}
		else
		{
			Toast.makeText(this, "Please install Text-to-Speech", Toast.LENGTH_SHORT).show();
		}
	}

	public void addToFavorite()
	{
		ContentValues values = new ContentValues();
		values.put("favorite", "fav");
		// For example, id 42 gives CONTENT_URI/42, so the update touches that one entry.
		Uri uri = Uri.withAppendedPath(DictionaryProvider.CONTENT_URI, mIdNumber + "");
		getContentResolver().update(uri, values, null, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setTheme(R.style.Holo_Demo_Theme_Light_DarkActionBar);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.word_defination_fragment_layout);

		// Passing this as listener makes onInit run once the engine is ready, which may be after
		// onCreate returns.
		tts = new TextToSpeech(this, this);

		// Get the URI of the selected suggestion
		Intent intent = getIntent();
		Uri uri = intent.getData();
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);

		int titleIndex = cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1);
		int definitionIndex = cursor.getColumnIndexOrThrow("suggest_text_def");
		int favIndex = cursor.getColumnIndexOrThrow("favorite");

		// parseInt throws NumberFormatException if the last segment is not numeric.
		mIdNumber = Integer.parseInt(uri.getLastPathSegment());

		TextView titleTV = (TextView) findViewById(R.id.text1);
		TextView definitionTV = (TextView) findViewById(R.id.text2);

		title = cursor.getString(titleIndex);
		titleTV.setText(Html.fromHtml("<b>" + title + "</b>"));
		definition = cursor.getString(definitionIndex);
		definitionTV.setText(Html.fromHtml(definition));

		CheckBox star = (CheckBox) findViewById(R.id.star);

		// A null favorite means not starred; any other value, such as the "fav" that addToFavorite
		// writes, checks the star.
		if (cursor.getString(favIndex) == null)
		{
			star.setChecked(false);
		}
		else
		{
			star.setChecked(true);
		}

		star.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				starClicked(v);
			}
		});
		ImageButton audioImageButton = (ImageButton) findViewById(R.id.audioButton);
		audioImageButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnAudioButtonClicked();
			}

		});

		// The cursor is closed only after every value is copied out; title and definition stay in
		// fields for sharing and speech.
		cursor.close();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.share_action_provider, menu);
		// Locate MenuItem with ShareActionProvider
		MenuItem item = menu.findItem(R.id.menu_item_share_action_provider_action_bar);

		// Fetch and store ShareActionProvider
		ShareActionProvider mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
		mShareActionProvider.setShareHistoryFileName("share_history.xml");

		// The share intent is built once, from the title and definition that onCreate stored.
		mShareActionProvider.setShareIntent(createShareIntent());
		// Return true to display menu
		return true;
	}

	@Override
	protected void onDestroy()
	{
		if (tts != null)
		{
			tts.stop();
			tts.shutdown();
		}

		super.onDestroy();
	}

	@Override
	public void onInit(int status)
	{
		if (status == TextToSpeech.SUCCESS)
		{
			int result = tts.setLanguage(Locale.UK);

			// A missing or unsupported UK voice counts as no TTS, so the audio button shows the
			// install toast instead.
			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
			{
				WordDefinationFragmentActivity.ttsInstalled = false;

			}
			else
			{
				WordDefinationFragmentActivity.ttsInstalled = true;
			}
		}
		else
		{
			WordDefinationFragmentActivity.ttsInstalled = false;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{

			case android.R.id.home:
				finish();
				break;
		}

		// Returns true for every item, so all menu selections are treated as handled.
		return true;
	}

	@Override
	public boolean onSearchRequested()
	{
		// Returning true without starting a search keeps the search dialog from opening on this
		// screen.
		return true;
	}

	public void removeFromFavorite()

	{

		ContentValues values = new ContentValues();

		// The cast selects the String overload, storing SQL NULL, which onCreate reads as not
		// favorite.
		values.put("favorite", (String) null);

		Uri uri = Uri.withAppendedPath(DictionaryProvider.CONTENT_URI, mIdNumber + "");

		getContentResolver().update(uri, values, null, null);

	}

	public void starClicked(View v)
	{
		// isChecked already holds the toggled state when the click listener runs.
		boolean on = ((CheckBox) v).isChecked();

		if (on)
		{
			addToFavorite();
		}
		else
		{
			removeFromFavorite();
		}

	}

}
