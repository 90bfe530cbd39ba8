/*
 * Exercises AsyncImageLoader under Robolectric through its two sources: a PNG already at the path
 * SDKUtils.getCachedFilePath derives from the URL, and a download from a local HttpServer. Each
 * test calls load, then pumps the main looper until the result arrives, since delivery is posted
 * there. It then checks what reached the callback, that loader.callbacks was emptied, and what the
 * cache file holds.
 */
package com.mobvista.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AsyncImageLoaderTest {

	private final AsyncImageLoader loader = new AsyncImageLoader();
	private final List<Bitmap> delivered = new ArrayList<Bitmap>();
	/**
	 * Records each bitmap handed back, in order, so tests can count deliveries and compare
	 * instances.
	 */
	private final ImageCallback callback = (bitmap, key) -> delivered.add(bitmap);
	private HttpServer server;
	private File cached;

	/**
	 * Stops the server at once and deletes the cache file, so no test sees another's file.
	 */
	@After
	public void stop() {
		if (server != null)
			server.stop(0);
		if (cached != null)
			cached.delete();
	}

	private static byte[] png(int width, int height) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Serves a 20x10 PNG at /img/served.png on loopback; other paths answer 404. */
	private String serve(String path) throws IOException {
		// Port 0 lets the system pick a free port, which is read back for the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = exchange.getRequestURI().getPath().equals("/img/served.png") ? png(20, 10) : new byte[0];
			// A length of -1 sends the 404 with no body.
			exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
		cached = new File(SDKUtils.getCachedFilePath(url));
		// Deletes any file left by an earlier run, so the loader has to download.
		cached.delete();
		return url;
	}

	private void runMainLooperUntil(BooleanSupplier done) throws InterruptedException {
		// Gives up after 500 rounds of 10 ms, about five seconds; it does not fail by itself, the
		// assertions after it do.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void aFileAtTheCachePathIsLoadedOnceThenAnsweredFromMemory() throws Exception {
		String url = "http://localhost/img/cached.png";
		cached = new File(SDKUtils.getCachedFilePath(url));
		cached.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(cached)) {
			out.write(png(40, 30));
		}
		// A width of 40 shows that the bitmap came from the written file.
		loader.load("first", url, 0, 0, callback);
		runMainLooperUntil(() -> !delivered.isEmpty());
		assertEquals(1, delivered.size());
		assertEquals(40, delivered.get(0).getWidth());
		assertTrue(loader.callbacks.isEmpty());

		// The looper is not pumped here, yet the result arrives at once and is the same instance,
		// so it came from memory rather than the file.
		loader.load("second", url, 0, 0, callback);
		assertEquals(2, delivered.size());
		assertSame(delivered.get(0), delivered.get(1));
	}

	@Test
	public void aServedUrlIsDownloadedToTheCachePath() throws Exception {
		String url = serve("/img/served.png");
		loader.load("served", url, 0, 0, callback);
		runMainLooperUntil(() -> !delivered.isEmpty());
		assertEquals(1, delivered.size());
		assertEquals(20, delivered.get(0).getWidth());
		assertTrue(loader.callbacks.isEmpty());
		assertTrue(cached.length() > 0);
	}

	@Test
	public void aFailingUrlLeavesNoCallback() throws Exception {
		String url = serve("/img/missing.png");
		loader.load("missing", url, 0, 0, callback);
		// Waits for the callbacks to empty rather than for a delivery, since a 404 delivers
		// nothing.
		runMainLooperUntil(() -> loader.callbacks.isEmpty());
		assertTrue(loader.callbacks.isEmpty());
		assertTrue(delivered.isEmpty());
		assertFalse(cached.exists());
	}
}
