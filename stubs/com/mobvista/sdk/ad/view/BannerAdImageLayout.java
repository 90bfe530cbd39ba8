// Stand-in for the Mobvista ad SDK's banner layout, inflatable from a layout file.
package com.mobvista.sdk.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BannerAdImageLayout extends LinearLayout {

	public BannerAdImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
