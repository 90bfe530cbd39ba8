// Stand-in for the Mobvista ad SDK's manager: no ad service is reached, so there is never an ad.
package com.mobvista.sdk.ad.Manager;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

import com.mobvista.sdk.ad.Manager.Interface.AdListener;
import com.mobvista.sdk.ad.view.BannerAdImageLayout;

public class SDKManager {

	private final Context context;

	public SDKManager(Context context) {
		this.context = context;
	}

	/** Puts a plain placeholder in the banner layout. */
	public void showBannerAd(BannerAdImageLayout banner) {
		TextView slot = new TextView(context);
		slot.setText("Mobvista banner slot");
		slot.setTextColor(Color.BLACK);
		slot.setBackgroundColor(0xFFFFC107);
		slot.setPadding(16, 8, 16, 8);
		banner.addView(slot);
	}

	public void showFullScreenAd() {
		Log.d("SDKManager", "full screen ad asked: no ad");
	}

	/** Answers that there is no ad. */
	public void showFullScreenAd(AdListener listener) {
		listener.onNoAd();
	}

	public void showOverlayAd() {
		Log.d("SDKManager", "overlay ad asked: no ad");
	}

	public void showAppWallAd() {
		Log.d("SDKManager", "app wall asked: no ad");
	}

	public void onDestory() {
	}
}
