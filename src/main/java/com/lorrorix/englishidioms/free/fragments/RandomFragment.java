/*
 * Shows a randomly chosen dictionary entry with share, audio and favorite controls. onCreateView
 * picks one of 27 tables at random and reads an upper bound from column 0 of a provider query on
 * it. It then draws random ids below that bound until one returns a row, and fills title,
 * definition and the star checkbox from that row. If the share intent was built before an entry
 * loaded, a flag makes onCreateView rebuild it. Audio and random-menu actions go to the hosting
 * activity, and star clicks write the favorite column back through the provider.
 */
package com.lorrorix.englishidioms.free.fragments;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.lorrorix.englishidioms.free.DictionaryProvider;
import com.lorrorix.englishidioms.free.R;

import java.util.Random;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.CheckBox;
import org.holoeverywhere.widget.TextView;

public class RandomFragment extends Fragment{

	public String title;
	public String definition;
	private int mIdNumber;
	/**
	 * 27 table names, "_" followed by "a" to "z", indexed 0 to 26 by nextInt(items.length).
	 */
	private CharSequence[] items = {"_","a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
	String selectedTable;
	OnAudioButtonClickedListener mCallback;
	OnRandomButtonClickedListener randomCallback;
	boolean isStarChecked = false;
	ShareActionProvider actionProvider;
	/**
	 * Set by createShareIntent while title is still null, so that onCreateView rebuilds the share
	 * intent once an entry has loaded.
	 */
	boolean actionProviderFlag = false;
	
	public interface OnAudioButtonClickedListener{
		public void OnAudioButtonClicked(String string);
	}
	
	public interface OnRandomButtonClickedListener{
		public void OnRandomButtonClicked();
	}
	
	public static RandomFragment create() {
        RandomFragment fragment = new RandomFragment();
        return fragment;
    }
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mCallback = (OnAudioButtonClickedListener) activity;
		// Both casts throw ClassCastException unless the activity implements both listener
		// interfaces.
		randomCallback = (OnRandomButtonClickedListener) activity;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
    
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.random_word_menu, menu);
		MenuItem share = menu.findItem(R.id.menu_item_share_action_provider_action_bar);
		actionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(share);
		actionProvider.setShareHistoryFileName("share_history.xml");
		actionProvider.setShareIntent(createShareIntent());
	}
	
	private Intent createShareIntent(){
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		shareIntent.putExtra(Intent.EXTRA_TEXT, ""+Html.fromHtml("<b>"+title+"</b>"+definition));
		if (title == null) {
			actionProviderFlag = true;
		}
		return shareIntent;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.word_defination_fragment_layout, container, false);
		
		ImageButton audioButton = (ImageButton) rootView.findViewById(R.id.audioButton);
		audioButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCallback.OnAudioButtonClicked(title);
			}
		});
		
		Random random = new Random();
		int randomWord = random.nextInt(items.length);
		// The table name reaches the provider in the sortOrder argument of each query below.
		selectedTable = ""+items[randomWord];
		Uri uri = Uri.withAppendedPath(DictionaryProvider.CONTENT_URI, 23+"");
		int number = 0;
		boolean isWordFound = false;
		Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, selectedTable);
			// Column 0 of this result bounds the ids tried: nextInt(number) yields 0 to number-1,
			// so number must be positive.
			number = cursor.getInt(0);
			cursor.close();
			
			// Keep picking random ids until one exists in the chosen table
			while (isWordFound == false) {
				int randomId = random.nextInt(number);
				// An empty cursor is closed and followed by a fresh draw; with number 5, ids 0 to
				// 4 are drawn at random, with repeats, until one returns a row.
				Cursor upCursor = getActivity().getContentResolver().query(uri, null, "_id="+"'"+randomId+"'", null, selectedTable);
				if (upCursor.getCount() > 0) {
					upCursor.moveToFirst();
					int textIndex = upCursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1);
					int definitionIndex = upCursor.getColumnIndexOrThrow("suggest_text_def");
					int starIndex = upCursor.getColumnIndexOrThrow("favorite");
					// Kept so that the favorite updates target the entry on screen.
					mIdNumber = randomId;
					title = upCursor.getString(textIndex);
					definition = upCursor.getString(definitionIndex);
					TextView titleTextView = (TextView) rootView.findViewById(R.id.text1);
					titleTextView.setText(Html.fromHtml("<b>"+title+"</b>"));
					TextView defin = (TextView) rootView.findViewById(R.id.text2);
					defin.setText(Html.fromHtml(definition));
					CheckBox star = (CheckBox) rootView.findViewById(R.id.star);
					// Any non-null favorite value checks the star; addToFavorite stores "fav" and
					// removeFromFavorite stores null.
					if (upCursor.getString(starIndex) == null) {
						star.setChecked(false);
					}else{
						star.setChecked(true);
					}
					star.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							starClicked(v);
						}
					});
					isWordFound = true;
				}
				upCursor.close();
			}
		
		if (actionProviderFlag == true) {
			// The flag is set only inside createShareIntent, which onCreateOptionsMenu calls after
			// assigning actionProvider, so actionProvider is already set when this runs.
			actionProvider.setShareIntent(createShareIntent());
		}
        return rootView;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
            getActivity().finish();
            return true;
		case R.id.random:
			randomCallback.OnRandomButtonClicked();
			return true;
		}
		// Items not handled above are also reported as consumed.
		return true;
	}
	
	public void addToFavorite(){
		ContentValues contentValues = new ContentValues();
		contentValues.put("favorite", "fav");
		// Builds CONTENT_URI/<id> from mIdNumber, so this must run after an entry has loaded.
		Uri uri = Uri.withAppendedPath(DictionaryProvider.CONTENT_URI, mIdNumber+"");
		getActivity().getContentResolver().update(uri, contentValues, null, null);
		
	}
	
	public void removeFromFavorite(){
		ContentValues contentValues = new ContentValues();
		contentValues.put("favorite", (String)null);
		Uri uri = Uri.withAppendedPath(DictionaryProvider.CONTENT_URI, mIdNumber+"");
		getActivity().getContentResolver().update(uri, contentValues, null, null);
	}
	
	public void starClicked(View v){
		// The checkbox has already toggled when the click arrives, so checked means the user just
		// starred the entry.
		if (((CheckBox)v).isChecked()) {
			addToFavorite();
		}else{
			removeFromFavorite();
		}
	}
}
