/*
 * Delivers loaded bitmaps to their callbacks on the main thread. Each message carries the bitmap
 * in obj and its key under "key". The key's callback runs once and is then removed from the
 * loader's map, even when none was registered.
 */
package com.mobvista.sdk.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class BitmapDispatchHandler extends Handler {

	final AsyncImageLoader loader;

	BitmapDispatchHandler(AsyncImageLoader loader) {
		super(Looper.getMainLooper());
		this.loader = loader;
	}

	@Override
	public final void handleMessage(final Message msg) {
		final Bitmap bitmap = (Bitmap) msg.obj;
		final String key = msg.getData().getString("key");
		final ImageCallback callback = this.loader.callbacks.get(key);
		if (callback != null) {
			callback.onImageLoaded(bitmap, key);
		}
		this.loader.callbacks.remove(key);
	}
}
