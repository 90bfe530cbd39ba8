/*
 * Sets up AirPush ads for one screen from its config options. The airpushBundle2 option turns on
 * the banner, the intro app wall, icon ads and push ads together; without it, each is chosen by
 * its own option. All setup happens in onActivityCreate, and the other lifecycle hooks only pass
 * through to the base class.
 */
package com.belnevia.lw.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airpush.sdk.AdView;
import com.airpush.sdk.Bun;
import com.belnevia.lw.lib.AbstractAdNetwork;

public class AirPushBundle2AdNetwork extends AbstractAdNetwork{
	protected static String CODE = "airpushB2";
	
	private Bun airpush;
	
	private boolean useAirpushBundle2;
	private AdView adView;
	private boolean useIcon;
	private boolean usePush;
	
	
	public AirPushBundle2AdNetwork(String screenName, Activity context, ViewGroup bannerContainer) {
		super(CODE, screenName, context, bannerContainer);
	}

	public void onActivityCreate() {
		super.onActivityCreate();
		// ユーザーの指定条件を取得
		context.getResources();
		// The bundle option overrides the separate choices below, so icon and push ads start even
		// when their own options are absent.
		useAirpushBundle2 = configOptionExist("airpushBundle2");
		useIcon = configOptionExist("icon");
		usePush = configOptionExist("push_notification");
		
		if (useAirpushBundle2) {
			useBanner = true;
			useIntroIntersitialAd = true;			
			useIcon = true;
			usePush = true;
		}
		
		// Built from the application context, before the icon, push and app-wall calls that use
		// it.
		airpush = new Bun(context.getApplicationContext(), null, false);
		if(useIcon) { airpush.startIconAd(); }
		if(usePush) { airpush.startNotificationAd(false); }
		
		if (useBanner) {
			adView = new AdView(context, "inappad", "interstitial", false, true,"left_to_right");
		    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
		        LinearLayout.LayoutParams.WRAP_CONTENT );
		    // Centres the wrap-content banner horizontally in its container.
		    params.gravity = Gravity.CENTER_HORIZONTAL;
			bannerContainer.addView(adView, params);
		}
		
		if (useIntroIntersitialAd) {
			airpush.callAppWall();
		}
		
	}
	
	public void onActivityResume() {
		super.onActivityResume();
	}
	
	public void onActivityPause() {
		super.onActivityPause();
	}
	
	public void onActivityDestroy() {
		Log.d("TB", ">>Destroy");
		super.onActivityDestroy();
	}
	
	
    /**
     * Back presses are never held for an exit ad on this network.
     */
    public boolean blockBackButton() {
    	return false;
    }

    public void onActivityonBackPressed() {
        super.onActivityonBackPressed(); 
    }
    
    public boolean onActivityKeyDown(int keyCode, KeyEvent event) {
    	return super.onActivityKeyDown(keyCode, event);
    }
}
