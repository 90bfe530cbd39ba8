/*
 * Writes a debug-level message to the Android log under the given tag.
 */
package com.mobvista.base.util;

import android.util.Log;

public final class LogUtil {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}
