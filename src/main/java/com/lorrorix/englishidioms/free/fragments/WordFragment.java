package com.lorrorix.englishidioms.free.fragments;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrorix.englishidioms.free.DictionaryProvider;
import com.lorrorix.englishidioms.free.R;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.CheckBox;
import org.holoeverywhere.widget.TextView;

/**
 * One page of the definitions pager: an idiom with its definition, its star, audio and share.
 */
public class WordFragment extends Fragment {
	String title;
	String definition;
	long mIdNumber;
	OnAudioButtonClickedListener mCallback;

	public interface OnAudioButtonClickedListener {
		public void OnAudioButtonClicked(String textToSpeak);
	}

	public static WordFragment create(long id, String title, String definition, boolean favorite) {
		WordFragment fragment = new WordFragment();
		Bundle args = new Bundle();
		args.putLong("id", id);
		args.putString("title", title);
		args.putString("definition", definition);
		args.putBoolean("favorite", favorite);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mCallback = (OnAudioButtonClickedListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		mIdNumber = getArguments().getLong("id");
		title = getArguments().getString("title");
		definition = getArguments().getString("definition");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.share_action_provider, menu);
		ShareActionProvider provider = (ShareActionProvider) MenuItemCompat.getActionProvider(
				menu.findItem(R.id.menu_item_share_action_provider_action_bar));
		provider.setShareHistoryFileName("share_history.xml");
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		shareIntent.putExtra(Intent.EXTRA_TEXT, "" + Html.fromHtml("<b>" + title + "</b>" + definition));
		provider.setShareIntent(shareIntent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.word_defination_fragment_layout, container, false);
		((TextView) rootView.findViewById(R.id.text1)).setText(Html.fromHtml("<b>" + title + "</b>"));
		((TextView) rootView.findViewById(R.id.text2)).setText(Html.fromHtml(definition));

		CheckBox star = (CheckBox) rootView.findViewById(R.id.star);
		star.setChecked(getArguments().getBoolean("favorite"));
		star.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The box has already toggled: store its new state.
				ContentValues values = new ContentValues();
				values.put("favorite", ((CheckBox) v).isChecked() ? "fav" : null);
				Uri uri = Uri.withAppendedPath(DictionaryProvider.CONTENT_URI, mIdNumber + "");
				getActivity().getContentResolver().update(uri, values, null, null);
			}
		});
		rootView.findViewById(R.id.audioButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallback.OnAudioButtonClicked(title);
			}
		});
		return rootView;
	}
}
