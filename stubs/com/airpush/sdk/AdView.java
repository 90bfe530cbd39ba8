// Stand-in for the AirPush SDK's banner view: a plain view that shows an empty ad slot.
package com.airpush.sdk;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, String placement, String adType, boolean test, boolean autoRefresh, String animation) {
		super(context);
		setText("AirPush ad slot");
		setTextColor(Color.WHITE);
		setBackgroundColor(0xFF1565C0);
		setPadding(16, 8, 16, 8);
	}
}
