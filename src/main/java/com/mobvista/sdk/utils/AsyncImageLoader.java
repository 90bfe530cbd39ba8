package com.mobvista.sdk.utils;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.mobvista.base.util.BitmapUtil;
import com.mobvista.base.util.LogUtil;

/**
 * Loads images by url into memory, through a file at SDKUtils.getCachedFilePath(url), and hands
 * each to the callback registered under its key on the main thread.
 */
public final class AsyncImageLoader {

	final Map<String, ImageCallback> callbacks = new ConcurrentHashMap<String, ImageCallback>();

	final BitmapDispatchHandler handler = new BitmapDispatchHandler(this);

	private final Map<String, Bitmap> memory = new ConcurrentHashMap<String, Bitmap>();

	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
			new ArrayBlockingQueue<Runnable>(16), new TaskRejectedHandler(this));

	/**
	 * Answers at once when the url's bitmap is in memory; else the callback gets it once it is
	 * loaded, and not at all when the load fails. Dimensions of 0 decode at full size.
	 */
	public void load(String key, String url, int reqWidth, int reqHeight, ImageCallback callback) {
		Bitmap bitmap = memory.get(url);
		if (bitmap != null) {
			callback.onImageLoaded(bitmap, key);
			return;
		}
		callbacks.put(key, callback);
		executor.execute(new LoadTask(this, key, url, SDKUtils.getCachedFilePath(url), reqWidth, reqHeight));
	}

	static void cacheByUrl(AsyncImageLoader loader, String url, Bitmap bitmap) {
		loader.memory.put(url, bitmap);
	}

	/** Also sends the bitmap to the handler, which hands it to the key's callback. */
	static void cacheByKey(AsyncImageLoader loader, String key, Bitmap bitmap) {
		loader.memory.put(key, bitmap);
		Message msg = loader.handler.obtainMessage(0, bitmap);
		msg.getData().putString("key", key);
		loader.handler.sendMessage(msg);
	}

	/** Downloads url to path and decodes it as LoadTask does; null on failure. */
	Bitmap loadBitmapFromUrl(String url, String path, int reqWidth, int reqHeight, String key) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
		} catch (IOException e) {
			LogUtil.debug("AsyncImageLoader", key + ": " + e);
			file.delete();
			return null;
		}
		return reqWidth > 0 && reqHeight > 0 ? BitmapUtil.decodeSampledFile(path, reqWidth, reqHeight) : BitmapUtil.decodeFile(path);
	}
}
