package com.cyvirio.z1414636387;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Clears the surface in a grey that the settings choose, then draws the settings overlay over it.
 */
public class MyRenderer implements GLSurfaceView.Renderer {

	// Rows as Settings lays them out: [0] key, [1] name, [2] "bool" or a range type,
	// [3] min or the bool's value, [4] max, [5] current value.
	static String[][] settings_list = {
		{"dark", "Dark background", "bool", "false", "", ""},
		{"brightness", "Background brightness", "range", "10", "100", "50"},
	};

	final Settings settings = new Settings(settings_list);
	private final SharedPreferences prefs;
	private int width;
	private int height;

	public MyRenderer(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		settings.setPreferences(prefs);
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Takes in what Settings_activity saved.
		for (String[] item : settings_list)
			settings.updateValue(item[0], prefs.getString(item[0], null));
		settings.onSurfaceCreated(gl, config);
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		settings.init(width, height);
		this.width = width;
		this.height = height;
	}

	public void onDrawFrame(GL10 gl) {
		// Brightness in percent, a quarter of it while the background is dark.
		float level = Integer.parseInt(settings_list[1][5]) / 100f;
		if (settings_list[0][3].equals("true"))
			level /= 4;
		gl.glClearColor(level, level, level, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		settings.update(gl);
		// The overlay bitmap is premultiplied, hence GL_ONE for the source.
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, settings.texture);
		((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, settings.crop, 0);
		((GL11Ext) gl).glDrawTexiOES(0, 0, 0, width, height);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return settings.onTouchEvent(event);
	}
}
