/*
 * Checks BitmapUtil's decoders on a blank 400x300 PNG written to a temporary folder. It covers
 * sampling, full-size decoding, scaling by screen density, and the 1x1 ALPHA_8 placeholder that
 * comes back for a missing file or for a decode that runs out of memory.
 */
package com.mobvista.base.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecoderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A 400x300 PNG file. */
	private String image() throws IOException {
		File file = folder.newFile("image.png");
		try (OutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	@Test
	public void theSampleSizeKeepsWithinTheRequestedPixels() throws IOException {
		// The budget works out as 120000 / 7500 = 16, whose root 4 is already a power of two, and
		// 400 / 4 gives 100.
		String path = image();
		// 400x300 over a budget of 100x75 needs 4.
		assertEquals(100, BitmapUtil.decodeSampledFile(path, 100, 75).getWidth());
		// decodeFile doesn't sample, so the full width stays.
		assertEquals(400, BitmapUtil.decodeFile(path).getWidth());
	}

	@Test
	public void aMissingFileGivesTheOnePixelPlaceholder() {
		String path = new File(folder.getRoot(), "missing.png").getPath();
		// For a missing path each decoder skips decoding and falls back to the placeholder.
		for (Bitmap bitmap : new Bitmap[] {BitmapUtil.decodeFile(path), BitmapUtil.decodeSampledFile(path, 10, 10), BitmapUtil.decodeScaledFile(path, RuntimeEnvironment.getApplication().getResources())}) {
			assertEquals(1, bitmap.getWidth());
			assertEquals(Bitmap.Config.ALPHA_8, bitmap.getConfig());
		}
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	public void withResourcesTheImageScalesByThreeHalves() throws IOException {
		// xxhdpi is 480 dpi, so the file is declared at 320 dpi and its 400 pixels become 600.
		assertEquals(600, BitmapUtil.decodeScaledFile(image(), RuntimeEnvironment.getApplication().getResources()).getWidth());
	}

	/** Every decode runs out of memory. */
	@Implements(BitmapFactory.class)
	public static class OutOfMemoryBitmapFactory {
		/**
		 * Replaces BitmapFactory.decodeStream with one that always throws, so no decode through it
		 * yields a bitmap.
		 */
		@Implementation
		protected static Bitmap decodeStream(InputStream stream, Rect outPadding, BitmapFactory.Options options) {
			throw new OutOfMemoryError();
		}
	}

	@Test
	@Config(shadows = OutOfMemoryBitmapFactory.class)
	public void runningOutOfMemoryTwiceGivesThePlaceholderWithResources() throws IOException {
		// The first decode and the retry after System.gc both fail, and the caught errors leave
		// the placeholder of width 1.
		assertEquals(1, BitmapUtil.decodeScaledFile(image(), RuntimeEnvironment.getApplication().getResources()).getWidth());
	}
}
