/*
 * Runs Mobvista ads on one screen. onActivityCreate builds one SDKManager, adds a banner and shows
 * an intro ad of the configured kind. A back press can show a full-screen exit ad before the
 * activity finishes. The floating ad view is created only for the floatWall intro type, so the
 * resume, pause and destroy hooks reach it only in that case. The exit flow sets finishOnResume,
 * and its ad listener clears useExitAd.
 */
package com.belnevia.lw.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mobvista.sdk.ad.Manager.Interface.AdListener;
import com.mobvista.sdk.ad.Manager.SDKManager;
import com.mobvista.sdk.ad.entity.MsgEntity;
import com.mobvista.sdk.ad.view.AnimationLayout;
import com.mobvista.sdk.ad.view.BannerAdImageLayout;
import com.mobvista.sdk.ad.view.FloatAdView;
import com.belnevia.lw.lib.AbstractAdNetwork;

public class MobvistaAdNetwork extends AbstractAdNetwork {
	protected static String CODE = "mobvista";
	
	private View banner;
	private String interstitialType=null;
	private boolean finishOnResume=false;
	private SDKManager sdkManager;
	private FloatAdView adView;
	
	public MobvistaAdNetwork(String screenName, Activity context, ViewGroup bannerContainer) {
		super(CODE, screenName, context, bannerContainer);
		
	}

	public void onActivityCreate() {
		super.onActivityCreate();
		// ユーザーの指定条件を取得
		context.getResources();
		if (useIntroIntersitialAd) {
			interstitialType = getResParam("mobvista_intro_type");
		}
		
		// Created once per instance, so a second create reuses the same manager.
		if (sdkManager == null) sdkManager = new SDKManager(context);
		if (useBanner) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The layout is found by name at run time, and its root must be a BannerAdImageLayout
			// for the cast below to work.
			banner = inflater.inflate(context.getResources().getIdentifier("moolplwx_view_mobvista_banner", "layout", context.getPackageName()), null);
			
		    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			        LinearLayout.LayoutParams.WRAP_CONTENT );
		    params.gravity = Gravity.CENTER_HORIZONTAL;
			bannerContainer.addView(banner, params);
			
			sdkManager.showBannerAd((BannerAdImageLayout) banner);

		    
		}
		// Set by the exit-ad back press; if create runs again after that, the activity finishes at
		// once.
		if (finishOnResume) {
			context.finish();
		}
		if (useIntroIntersitialAd) {
			// Any type string other than the five listed shows no intro ad.
			if (interstitialType.equals("animInterstitial")) {
				AnimationLayout animationLayout = new AnimationLayout(context);
				context.addContentView(animationLayout,
						new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT));
			} else if (interstitialType.equals("fullscreen")) {
				sdkManager.showFullScreenAd();
			} else if (interstitialType.equals("overlay")) {
				sdkManager.showOverlayAd();
			} else if (interstitialType.equals("appWall")) {
				sdkManager.showAppWallAd();
			} else if (interstitialType.equals("floatWall")) {
				adView = new FloatAdView(context,null);
			}
			// Cleared so this object shows the intro ad at most once, even if create runs again.
			useIntroIntersitialAd = false;
		}
		
	}
	
	public void onActivityResume() {
		super.onActivityResume();
		if (adView != null) adView.onResume();
		Log.d("TB", ">>Resume");
	}
	
	public void onActivityPause() {
		if (adView != null) adView.onPause();
		super.onActivityPause();
	}
	
	public void onActivityDestroy() {
		Log.d("TB", ">>Destroy");
		sdkManager.onDestory();
		if (adView != null) adView.onDestory();
		super.onActivityDestroy();
	}

	
    public boolean blockBackButton() {
    	if (useExitAd) {
    		return useExitAd;
    	}
    	return false;
    }

    public void onActivityonBackPressed() {
		if (useExitAd) {
			finishOnResume = true;
			// Every listener outcome except a successful show finishes the activity. onAdShow only
			// clears useExitAd, so blockBackButton returns false afterwards and the next back
			// press is no longer held.
			sdkManager.showFullScreenAd(new AdListener() {

					@Override
					public void onNoAd() {
						context.finish();
					}

					@Override
					public void onAdShow() {
						MobvistaAdNetwork.this.useExitAd = false;
					}

					@Override
					public void onAdError(MsgEntity arg0) {
						context.finish();
					}

					@Override
					public void onAdClose() {
						context.finish();
					}

					@Override
					public void onAdClick() {
						context.finish();
					}

	    		});
    	}
    	
        // Runs whether or not an exit ad was requested.
        super.onActivityonBackPressed(); 
    }
    
    public boolean onActivityKeyDown(int keyCode, KeyEvent event) {
    	return super.onActivityKeyDown(keyCode, event);
    }
}
