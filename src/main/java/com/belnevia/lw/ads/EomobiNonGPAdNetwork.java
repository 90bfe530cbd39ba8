/*
 * Creates two ad SDK managers when the screen's config has the ad_set option; otherwise it only
 * forwards lifecycle events to the base class. The back button is held exactly when the base class
 * has an exit ad enabled.
 */
package com.belnevia.lw.ads;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fx.sdk.SdkManager;
import com.belnevia.lw.lib.AbstractAdNetwork;

public class EomobiNonGPAdNetwork extends AbstractAdNetwork {
	protected static String CODE = "eomobiNonGP";
	
	private View banner;
	private boolean useAdSet;
	
	public EomobiNonGPAdNetwork(String screenName, Activity context, ViewGroup bannerContainer) {
		super(CODE, screenName, context, bannerContainer);
	}

	public void onActivityCreate() {
		super.onActivityCreate();
		// ユーザーの指定条件を取得
		context.getResources();
		useAdSet = configOptionExist("ad_set");
		
		// Both managers are fetched with the application context, and neither returned instance is
		// kept here.
		if (useAdSet) {
			SdkManager.getInstance(context.getApplicationContext()); //SDKManager生成
			com.ose.sdk.SdkManager.getInstance(context.getApplicationContext());//SDKManager生成
		}
		
	}
	
	public void onActivityResume() {
		super.onActivityResume();
		Log.d("TB", ">>Resume");
	}
	
	public void onActivityPause() {
		super.onActivityPause();
	}
	
	public void onActivityDestroy() {
		Log.d("TB", ">>Destroy");
		super.onActivityDestroy();
	}

	
    /**
     * Returns the value of useExitAd: true when an exit ad is set, false otherwise.
     */
    public boolean blockBackButton() {
    	if (useExitAd) {
    		return useExitAd;
    	}
    	return false;
    }

    public void onActivityonBackPressed() {
        super.onActivityonBackPressed(); 
    }
    
    public boolean onActivityKeyDown(int keyCode, KeyEvent event) {
    	return super.onActivityKeyDown(keyCode, event);
    }
}
