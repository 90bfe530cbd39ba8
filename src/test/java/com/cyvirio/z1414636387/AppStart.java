/*
 * Boots MyActivity through its full lifecycle and runs the renderer's GL callbacks once against
 * GlStandIn. It then saves pictures of the window and of the settings overlay as PNG files,
 * presses back and prints whether the activity is finishing.
 */
package com.cyvirio.z1414636387;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

import gl.GlStandIn;

/**
 * Starts the app as its host would: `mvn -B test -Dtest=AppStart`. No test: it writes
 * target/screen.png and target/overlay.png and prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws IOException {
		// Routes android.util.Log output, such as LogUtil's, to standard output.
		ShadowLog.stream = System.out;
		ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).create().start().resume().visible();
		// Runs the tasks and messages already posted to the main thread.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		MyActivity activity = controller.get();
		View screen = activity.getWindow().getDecorView();

		// Robolectric's GLSurfaceView never calls its renderer: the GL thread's part, once.
		GL10 gl = new GlStandIn().gl();
		activity.renderer.onSurfaceCreated(gl, null);
		// The surface takes the window's size, so the overlay is sized like the screenshot.
		activity.renderer.onSurfaceChanged(gl, screen.getWidth(), screen.getHeight());
		activity.renderer.onDrawFrame(gl);

		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		write(shot, "target/screen.png");
		write(activity.renderer.settings.textBitmap, "target/overlay.png");

		// Back arrives as a down and then an up, the way a real key press does, and that pair is
		// what leads the activity to onBackPressed.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		System.out.println("back pressed; activity finished: " + activity.isFinishing());
	}

	private static void write(Bitmap bitmap, String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + path + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
	}
}
