package com.mobvista.base.util;

import java.io.File;

public final class CacheConfig {

	/**
	 * The SDK's cache folder, ending with a separator. On Android java.io.tmpdir is the app's own
	 * cache folder.
	 */
	public static String cacheDir = System.getProperty("java.io.tmpdir") + File.separator + "mobvista" + File.separator;
}
