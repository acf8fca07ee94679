/*
 * Displays one bookmarked dictionary entry, chosen by an id passed at creation, and lets the user
 * share it or hear it. onCreate reads the id from the arguments, and onCreateView queries the
 * dictionary content provider for it and fills title and definition. Those two fields feed both
 * the share intent and the audio button, whose click is forwarded to the hosting activity.
 */
package com.lorrorix.englishidioms.free.fragments;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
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

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.TextView;

public class BookmarkWordFragment extends  Fragment{
	public String title;
	public String definition;
	public static final String ARG_PAGE = "page";
	private int mIdNumber;
	/**
	 * The host activity, cast in onAttach; it receives the title when the audio button is pressed.
	 */
	OnAudioButtonClickedListener mCallback;
	
	public interface OnAudioButtonClickedListener{
		public void OnAudioButtonClicked(String string);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the activity does not implement
		// OnAudioButtonClickedListener.
		mCallback = (OnAudioButtonClickedListener) activity;
	}
	
	/**
	 * Stores the page number under ARG_PAGE; onCreate reads it back as the entry id used for the
	 * provider query.
	 */
	public static BookmarkWordFragment create(int pageNumber) {
        BookmarkWordFragment fragment = new BookmarkWordFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mIdNumber = getArguments().getInt(ARG_PAGE); 
    }
    
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.share_action_provider, menu);
		MenuItem share = menu.findItem(R.id.menu_item_share_action_provider_action_bar);
		ShareActionProvider mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(share);
		mShareActionProvider.setShareHistoryFileName("share_history.xml");
		// The intent captures title and definition as they stand when the menu is built.
		mShareActionProvider.setShareIntent(createShareIntent());
	}
	
	private Intent createShareIntent(){
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		// Html.fromHtml turns the bold title and the HTML definition into styled text, and the
		// string concatenation flattens it to plain text for sharing.
		shareIntent.putExtra(Intent.EXTRA_TEXT, ""+Html.fromHtml("<b>"+title+"</b>"+definition));
		return shareIntent;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.bookmark_word_defination_fragment_layout, container, false);
		// The id is passed as the selection string; how it is matched is up to DictionaryProvider.
		Cursor cursor = getActivity().getContentResolver().query(DictionaryProvider.CONTENT_URI, null, ""+mIdNumber, null, null);
      	cursor.moveToFirst();
      	
    	int textIndex = cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1);
    	// Both columns must exist in the result, or getColumnIndexOrThrow throws
    	// IllegalArgumentException.
    	int definitionIndex = cursor.getColumnIndexOrThrow("suggest_text_def");
    	title = cursor.getString(textIndex);
    	definition = cursor.getString(definitionIndex);
    		TextView titleTextView = (TextView) rootView.findViewById(R.id.text1);
    	titleTextView.setText(Html.fromHtml("<b>"+title+"</b>"));
		TextView defin = (TextView) rootView.findViewById(R.id.text2);
    	defin.setText(Html.fromHtml(definition));
    	cursor.close();

		
		ImageButton audioButton = (ImageButton) rootView.findViewById(R.id.audioButton);
		audioButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCallback.OnAudioButtonClicked(title);
			}
		});
		
        return rootView;
    }

}
