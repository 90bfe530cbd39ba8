/*
 * Checks the two settings rows both in Settings_activity and in the GL overlay: the widgets show
 * the stored strings, changes are saved as strings, and overlay touches set row values that the
 * clear color follows. GlStandIn records each GL call as a string, which the tests look up.
 */
package com.cyvirio.z1414636387;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import javax.microedition.khronos.opengles.GL10;

import gl.GlStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

	private SharedPreferences prefs;
	private final GlStandIn glStandIn = new GlStandIn();
	private final GL10 gl = glStandIn.gl();
	private MyActivity activity;

	@Before
	public void resetRows() {
		// settings_list is static and touches change it, so its defaults are restored before each
		// test to keep one test's values from leaking into the next.
		MyRenderer.settings_list[0][3] = "false";
		MyRenderer.settings_list[1][5] = "50";
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** The GL thread's part on a 200x200 surface: two rows of 100 pixels, margins of 10. */
	private MyRenderer startRenderer() {
		activity = Robolectric.buildActivity(MyActivity.class).setup().get();
		activity.renderer.onSurfaceCreated(gl, null);
		activity.renderer.onSurfaceChanged(gl, 200, 200);
		activity.renderer.onDrawFrame(gl);
		return activity.renderer;
	}

	private boolean touch(int action, float x, float y) {
		// The touch goes through gl_view, so the listener set in MyActivity.onCreate hands it to
		// the renderer, and the result is the renderer's answer.
		return activity.findViewById(R.id.gl_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * True when any pixel in the rows from top up to bottom differs from 0x80000000.
	 */
	private static boolean drawnBetween(Bitmap bitmap, int top, int bottom) {
		for (int y = top; y < bottom; y++)
			for (int x = 0; x < bitmap.getWidth(); x++)
				if (bitmap.getPixel(x, y) != 0x80000000)
					return true;
		return false;
	}

	@Test
	public void settingsActivityShowsEachRowAndSavesChangesAsStrings() {
		prefs.edit().putString("dark", "true").putString("brightness", "80").commit();
		ViewGroup content = Robolectric.setupActivity(Settings_activity.class).findViewById(android.R.id.content);
		ViewGroup rows = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals("Dark background", ((TextView) rows.getChildAt(0)).getText().toString());
		assertEquals("Background brightness", ((TextView) rows.getChildAt(2)).getText().toString());
		CheckBox dark = (CheckBox) rows.getChildAt(1);
		SeekBar brightness = (SeekBar) rows.getChildAt(3);
		assertTrue(dark.isChecked());
		// The range 10 to 100 becomes a bar from 0 to 90, so the stored 80 shows as progress 70.
		assertEquals(90, brightness.getMax());
		assertEquals(70, brightness.getProgress());

		dark.setChecked(false);
		brightness.setProgress(60);
		assertEquals("false", prefs.getString("dark", null));
		// Progress 60 plus the minimum of 10 is saved as "70".
		assertEquals("70", prefs.getString("brightness", null));
	}

	@Test
	public void overlayDrawsRowsAndTouchesSaveThem() {
		MyRenderer renderer = startRenderer();
		Bitmap overlay = renderer.settings.textBitmap;
		assertTrue(drawnBetween(overlay, 0, 100));
		assertTrue(drawnBetween(overlay, 100, 200));
		// Brightness 50 with dark off gives 50 / 100 = 0.5.
		assertTrue(glStandIn.calls.contains("glClearColor 0.5 0.5 0.5 1.0"));
		// 3553 and 35741 are GL_TEXTURE_2D and GL_TEXTURE_CROP_RECT_OES. The crop starts at y 200
		// with a height of -200, and that negative height flips the bitmap vertically.
		assertTrue(glStandIn.calls.contains("glTexParameteriv 3553 35741 [0, 200, 200, -200] 0"));
		assertTrue(glStandIn.calls.contains("glDrawTexiOES 0 0 0 200 200"));

		assertTrue(touch(MotionEvent.ACTION_DOWN, 50, 20));
		assertTrue(touch(MotionEvent.ACTION_MOVE, 50, 30));
		assertEquals("true", prefs.getString("dark", null));
		// x 98.5 is the middle of the 177-pixel track: 10 + 90 / 2.
		assertTrue(touch(MotionEvent.ACTION_MOVE, 98.5f, 150));
		assertEquals("55", prefs.getString("brightness", null));

		renderer.onDrawFrame(gl);
		// Brightness 55 gives 0.55, and dark divides it by 4: 0.1375.
		assertTrue(glStandIn.calls.contains("glClearColor 0.1375 0.1375 0.1375 1.0"));
	}

	@Test
	public void touchesClampToTheRangeAndMissBelowTheLastRow() {
		startRenderer();
		// x 0 lies left of the track and clamps to the minimum of 10, while x 200 clamps to the
		// maximum of 100.
		touch(MotionEvent.ACTION_DOWN, 0, 150);
		assertEquals("10", prefs.getString("brightness", null));
		touch(MotionEvent.ACTION_MOVE, 200, 150);
		assertEquals("100", prefs.getString("brightness", null));
		// y 200 is past the second row, which covers 100 to 199, so the touch isn't consumed and
		// the value stays.
		assertFalse(touch(MotionEvent.ACTION_DOWN, 50, 200));
		assertEquals("100", MyRenderer.settings_list[1][5]);
	}

	@Test
	public void storedValuesAreTakenInOnSurfaceCreation() {
		prefs.edit().putString("dark", "true").putString("brightness", "80").commit();
		startRenderer();
		// 80 / 100 = 0.8, and dark divides it by 4, giving 0.2.
		assertTrue(glStandIn.calls.contains("glClearColor 0.2 0.2 0.2 1.0"));
	}
}
