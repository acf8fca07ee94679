package com.lorrorix.englishidioms.free;

import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorrorix.englishidioms.free.fragments.WordFragment;

/** One page per row of the cursor (_id, idiom, definition, favorite), each a WordFragment. */
public class CursorPagerAdapter extends FragmentStatePagerAdapter {
	private Cursor cursor;

	public CursorPagerAdapter(FragmentManager fm, Cursor cursor) {
		super(fm);
		this.cursor = cursor;
	}

	public void swapCursor(Cursor cursor) {
		this.cursor = cursor;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cursor == null ? 0 : cursor.getCount();
	}

	@Override
	public Fragment getItem(int position) {
		cursor.moveToPosition(position);
		return WordFragment.create(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
				cursor.getString(3) != null);
	}
}
