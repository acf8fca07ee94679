package com.lorrorix.englishidioms.free;

import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.lorrorix.englishidioms.free.fragments.WordFragment;
import com.nineoldandroids.view.ViewHelper;

import java.util.Locale;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.Toast;

/**
 * Shows word definitions in a pager fed by a cursor loader, and speaks text on request through
 * Text-to-Speech.
 */
public class WordDefinationFragmentActivity extends
		Activity implements
		TextToSpeech.OnInitListener,
		LoaderManager.LoaderCallbacks<Cursor>,
		WordFragment.OnAudioButtonClickedListener {
	String result;
	int position;
	boolean isListFiltered;

	CursorPagerAdapter mAdapter;
	ViewPager mPager;

	private View mProgressContainer;
	private View mPagerContainer;

	// Text to Speech
	private TextToSpeech tts;
	/**
	 * Static, so it is shared by all instances. It only becomes true once onInit reports the UK
	 * language as usable.
	 */
	public static boolean ttsInstalled = false;

	/*
	 * Called when the Activity is created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// load theme
		this.setTheme(R.style.Holo_Demo_Theme_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_pager);

		// initalize tts
		tts = new TextToSpeech(this, this);
		// get selected word from the launching activity
		Bundle bundle = getIntent().getExtras();
		// Expected in the form word + "<sep>" + id, as built by WordListActivity.
		result = bundle.getString("Selection");
		position = bundle.getInt("Position");
		isListFiltered = bundle.getBoolean("isListFiltered");

		mProgressContainer = findViewById(R.id.progressContainer);
		mPagerContainer = findViewById(R.id.pagerContainer);

		mPager = (ViewPager) findViewById(R.id.pager);
		// The adapter starts with no cursor; onLoadFinished swaps one in.
		mAdapter = new CursorPagerAdapter(getSupportFragmentManager(), null);
		mPager.setAdapter(mAdapter);
		// set page changer
		mPager.setPageTransformer(true, new DepthPageTransformer());

		// The pager stays hidden behind the progress view until the first load finishes.
		setListShown(false);

		// Prepare the loader. Either re-connect with an existing one,
		// or start a new one.
		getSupportLoaderManager().initLoader(0, null, this);

		// get the action bar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * Control whether the list is being displayed. You can make it not
	 * displayed if you are waiting for the initial data to show in it. During
	 * this time an indeterminant progress indicator will be shown instead.
	 * 
	 * @param shown
	 *            If true, the list view is shown; if false, the progress
	 *            indicator.
	 */
	private void setListShown(boolean shown, boolean animate) {
		// Both containers come from fragment_pager. A layout without progressContainer fails here.
		if (mProgressContainer == null) {
			throw new IllegalStateException(
					"Can't be used with a custom content view");
		}
		if (shown) {
			if (animate) {
				mProgressContainer.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.fade_out));
				mPagerContainer.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.fade_in));
			} else {
				mProgressContainer.clearAnimation();
				mPagerContainer.clearAnimation();
			}
			// Visibility is set whether or not it animates, so the final state is the same either
			// way.
			mProgressContainer.setVisibility(View.GONE);
			mPagerContainer.setVisibility(View.VISIBLE);
		} else {
			if (animate) {
				mProgressContainer.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.fade_in));
				mPagerContainer.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.fade_out));
			} else {
				mProgressContainer.clearAnimation();
				mPagerContainer.clearAnimation();
			}
			mProgressContainer.setVisibility(View.VISIBLE);
			mPagerContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Control whether the list is being displayed. You can make it not
	 * displayed if you are waiting for the initial data to show in it. During
	 * this time an indeterminant progress indicator will be shown instead.
	 * 
	 * @param shown
	 *            If true, the list view is shown; if false, the progress
	 *            indicator.
	 */
	public void setListShown(boolean shown) {
		setListShown(shown, true);
	}

	/**
	 * Like {@link #setListShown(boolean)}, but no animation is used when
	 * transitioning from the previous state.
	 */
	public void setListShownNoAnimation(boolean shown) {
		setListShown(shown, false);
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

	/**
	 * Returning true without starting a search swallows the search request here.
	 */
	@Override
	public boolean onSearchRequested() {
		return true;
	}

	/**
	 * A PageTransformer that fades and scales down the outgoing page while the
	 * next one slides over it.
	 */
	public class DepthPageTransformer implements ViewPager.PageTransformer {
		/**
		 * The outgoing page is scaled between this value and 1.
		 */
		private float MIN_SCALE = 0.75f;

		@Override
		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();

			if (position < -1) { // [-Infinity,-1)
				// This page is way off-screen to the left.
				ViewHelper.setAlpha(view, 0);

			} else if (position <= 0) { // [-1,0]
				// Use the default slide transition when moving to the left
				// page
				ViewHelper.setAlpha(view, 1);
				ViewHelper.setTranslationX(view, 0);
				ViewHelper.setScaleX(view, 1);
				ViewHelper.setScaleY(view, 1);

			} else if (position <= 1) { // (0,1]
				// Fade the page out.
				ViewHelper.setAlpha(view, 1 - position);
				// This grows with position. For example, width 400 at position 0.5 gives -200.
				ViewHelper.setTranslationX(view, pageWidth * -position);

				// Scale the page down (between MIN_SCALE and 1)
				float scaleFactor = MIN_SCALE + (1 - MIN_SCALE)
						* (1 - Math.abs(position));
				// Example: position 0.5 gives 0.75 + 0.25 * 0.5 = 0.875, and position 1 gives
				// 0.75.
				ViewHelper.setScaleX(view, scaleFactor);
				ViewHelper.setScaleY(view, scaleFactor);

			} else { // (1,+Infinity]
				// This page is way off-screen to the right.
				ViewHelper.setAlpha(view, 0);
			}
		}
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			// If language data is missing or UK English is unsupported, ttsInstalled stays false
			// and audio clicks show a toast instead.
			int result = tts.setLanguage(Locale.UK);

			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				ttsInstalled = false;
			} else {
				ttsInstalled = true;

			}
		} else {
			// tts not supported
			ttsInstalled = false;
		}
	}

	@Override
	public void OnAudioButtonClicked(String textToSpeak) {
		if (ttsInstalled) {
			// QUEUE_FLUSH drops anything still being spoken, so repeated clicks do not pile up.
			tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null);
		} else {
			Toast.makeText(this, "Please install Text-to-Speech",
					Toast.LENGTH_SHORT).show();

		}
	}

	@Override
	protected void onDestroy() {
		// Stops speech and releases the engine before the activity goes away.
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// result must contain "<sep>", because indexOf returning -1 would make substring throw.
		// The text before the separator is passed as the selection argument.
		String selectedWord = result.substring(0, result.indexOf("<sep>"));
		final String SELECTED_WORD[] = { selectedWord };

		// call content Provider
		return new CursorLoader(this, DictionaryProvider.CONTENT_URI, null,
				null, SELECTED_WORD, "ASC");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// Swap the new cursor in.
		mAdapter.swapCursor(cursor);

		if (isListFiltered) {
			// Adding 5 skips the length of "<sep>", so "word<sep>42" yields "42".
			String id = result.substring(result.indexOf("<sep>") + 5);

			cursor.moveToFirst();
			// Linear scan comparing column 0 with the id. With no match the loop ends past the
			// last row, so the position equals getCount().
			for (int i = 0; i < cursor.getCount(); i++) {
				String idd = cursor.getString(0);
				if (id.equals(idd)) {
					break;
				}
				cursor.moveToNext();
			}

			mPager.setCurrentItem(cursor.getPosition());
		} else {
			// Unfiltered lists use the tapped position directly as the page index.
			mPager.setCurrentItem(position);
		}

		// The list should now be shown.
		setListShown(true);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// This is called when the last Cursor provided to onLoadFinished()
		// above is about to be closed. We need to make sure we are no
		// longer using it.
		mAdapter.swapCursor(null);
	}

}
