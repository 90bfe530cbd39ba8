// Small replacement for Samsung's image filter SDK, which can't be had here: every filter id and
// type gives a greyscale copy.
package com.samsung.android.sdk.imagefilter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class SifImageFilter {

	/** A new bitmap filtered from the input's pixels; the input stays as it was. */
	public static Bitmap filterImageCopy(Bitmap bitmap, int filterID, int filterType) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			int grey = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
			pixels[i] = Color.argb(Color.alpha(p), grey, grey, grey);
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
