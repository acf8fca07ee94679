package com.lorrorix.englishidioms.free;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorrorix.englishidioms.free.fragments.BookmarkWordFragment;

/** One page per starred idiom; with none starred it says so. */
public class BookmarksActivity extends TextToSpeechActivity implements
		BookmarkWordFragment.OnAudioButtonClickedListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmarks);

		Cursor cursor = getContentResolver().query(DictionaryProvider.CONTENT_URI, null, null, null, null);
		final int count = cursor.getCount();
		cursor.close();
		if (count == 0) {
			findViewById(R.id.empty).setVisibility(View.VISIBLE);
		}

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return count;
			}

			@Override
			public Fragment getItem(int position) {
				return BookmarkWordFragment.create(position);
			}
		});
	}
}
