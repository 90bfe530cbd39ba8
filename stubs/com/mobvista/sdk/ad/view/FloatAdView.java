// Stand-in for the Mobvista ad SDK's floating app wall: an empty view, as there is no ad.
package com.mobvista.sdk.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FloatAdView extends View {

	public FloatAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestory() {
	}
}
