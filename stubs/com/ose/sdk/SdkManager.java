// Stand-in for the ose ad SDK's manager: one instance, no ad service behind it.
package com.ose.sdk;

import android.content.Context;

public class SdkManager {

	private static SdkManager instance;

	public static synchronized SdkManager getInstance(Context context) {
		if (instance == null)
			instance = new SdkManager();
		return instance;
	}
}
