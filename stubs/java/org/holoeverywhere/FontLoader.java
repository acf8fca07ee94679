/*
 * A cache file that already exists is reused as is; an IOException while copying is rethrown as
 * IllegalStateException.
 */
package org.holoeverywhere;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for HoloEverywhere's FontLoader: sets a typeface read from a raw font resource. */
public class FontLoader {
	public static class RawFont {
		final int resId;

		public RawFont(int resId) {
			this.resId = resId;
		}
	}

	public static void apply(TextView view, RawFont font) {
		// Typeface reads fonts from files, so the raw resource is copied to the cache once.
		Context context = view.getContext();
		File file = new File(context.getCacheDir(), "font" + font.resId + ".ttf");
		if (!file.exists()) {
			try (InputStream in = context.getResources().openRawResource(font.resId);
					OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		view.setTypeface(Typeface.createFromFile(file));
	}
}
