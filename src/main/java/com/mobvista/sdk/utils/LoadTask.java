package com.mobvista.sdk.utils;

import android.graphics.Bitmap;

import com.mobvista.base.util.BitmapUtil;
import com.mobvista.base.util.LogUtil;

import java.io.File;

final class LoadTask implements Runnable {

	String key;

	String url;

	String path;

	int reqWidth;

	int reqHeight;

	final AsyncImageLoader loader;

	public LoadTask(AsyncImageLoader loader, String key, String url,
			String path, int reqWidth, int reqHeight) {
		super();
		this.loader = loader;
		this.key = key;
		this.url = url;
		this.path = path;
		this.reqWidth = reqWidth;
		this.reqHeight = reqHeight;
	}

	/**
	 * Prefers the local file at path and fetches the url only when the file is missing or empty: a
	 * file that fails to decode gives BitmapUtil's 1x1 placeholder, not null. On success the bitmap
	 * is cached under both url and key.
	 */
	@Override
	public final void run() {
		// 尝试从本地加载文件
		final File imgFile = new File(this.path);
		Bitmap tempBitmap = null;
		if (imgFile.exists() && imgFile.length() > 0) {
			// Decodes at reduced size only when both requested dimensions are positive. Zero or
			// negative values decode at full size.
			if (reqWidth > 0 && reqHeight > 0) {
				tempBitmap = BitmapUtil.decodeSampledFile(this.path, reqWidth, reqHeight);
			} else {
				tempBitmap = BitmapUtil.decodeFile(this.path);
			}
			if (tempBitmap != null) {
				LogUtil.debug("AsyncImageLoader", "getBitmapFromSdcard.");
				AsyncImageLoader.cacheByUrl(loader, this.url,tempBitmap);
				AsyncImageLoader.cacheByKey(loader, this.key,tempBitmap);

				return;
			}
		}
		// 直接从url读取
		tempBitmap = loader.loadBitmapFromUrl(this.url, this.path,
				this.reqWidth, this.reqHeight, this.key);
		if (tempBitmap != null) {
			AsyncImageLoader.cacheByUrl(loader, this.url,tempBitmap);
			AsyncImageLoader.cacheByKey(loader, this.key,tempBitmap);
			LogUtil.debug("AsyncImageLoader", "loadImageFromUrl success.");
		} else {
			// Posted to the handler so the callback removal runs on the same thread as
			// BitmapDispatchHandler.
			this.loader.handler.post(new LoadFailureTask(this));
		}
	}
}
