package com.mobvista.sdk.utils;

import android.graphics.Bitmap;

public interface ImageCallback {

	/** Called on the main thread with the bitmap loaded for key. */
	void onImageLoaded(Bitmap bitmap, String key);
}
