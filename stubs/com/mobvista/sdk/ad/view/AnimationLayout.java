// Stand-in for the Mobvista ad SDK's animated interstitial: an empty layout, as there is no ad.
package com.mobvista.sdk.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

public class AnimationLayout extends FrameLayout {

	public AnimationLayout(Context context) {
		super(context);
	}
}
