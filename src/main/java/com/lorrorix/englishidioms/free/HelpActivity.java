/*
 * Shows a fixed help text about page navigation, the menu, table of contents, go-to and bookmarks,
 * rendered from simple HTML into a TextView.
 */
package com.lorrorix.englishidioms.free;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.TextView;

public class HelpActivity extends Fragment {

	/**
	 * Only <b> and <br/> tags are used, which Html.fromHtml renders as bold and line breaks; the
	 * bullets are literal characters.
	 */
	String helptext="<b>Navigation:</b><br/>" +
			"•Flick right to left for next page, left to right for previous<br/>" +
			"•Tap on the right side of the screen for next page and left side for previous page<br/>" +
			"•Turn pages using Volume keys<br/>" +
			"<br/>" +
			"<b>Menu:</b><br/>" +
			"Either press menu key or tap in the centre to get access<br/>" +
			"<br/><b>" +
			"Table of Content:</b><br/>" +
			"Click to navigate the book by chapters<br/>" +
			"<br/><b>" +
			"Go To:</b><br/>" +
			"Click to land on a specific page by providing its number<br/>" +
			"<br/><b>" +
			"Bookmarks</b><br/>" +
			"•Click to view the bookmarks<br/>" +
			"•Long press to select the text for creating a bookmark or to share<br/>" +
			"•Long press the bookmark to delete it" ;

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		final View v = inflater.inflate(R.layout.help_layout, container, false);
		TextView notesV= (TextView) v.findViewById(R.id.help_view);
		notesV.setText(Html.fromHtml(helptext));
		return v;
	}
}
