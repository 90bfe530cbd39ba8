// Stand-in for the AirPush SDK's ad bundle: no ad service is reached, each call logs what was asked.
package com.airpush.sdk;

import android.content.Context;
import android.util.Log;

public class Bun {

	public Bun(Context context, Object listener, boolean caching) {
	}

	public void startIconAd() {
		Log.d("Bun", "icon ad asked: no ad");
	}

	public void startNotificationAd(boolean test) {
		Log.d("Bun", "notification ad asked: no ad");
	}

	public void callAppWall() {
		Log.d("Bun", "app wall asked: no ad");
	}
}
