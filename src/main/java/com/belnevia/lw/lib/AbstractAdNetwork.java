package com.belnevia.lw.lib;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.util.Arrays;

/**
 * Base of the ad-network plug-ins. The options of one network on one screen are the string
 * resource named code_screenName, a comma-separated list such as "banner,intro,exit".
 */
public abstract class AbstractAdNetwork {

	private final String code;
	private final String screenName;
	protected Activity context;
	protected ViewGroup bannerContainer;
	protected boolean useBanner;
	protected boolean useIntroIntersitialAd;
	protected boolean useExitAd;

	public AbstractAdNetwork(String code, String screenName, Activity context, ViewGroup bannerContainer) {
		this.code = code;
		this.screenName = screenName;
		this.context = context;
		this.bannerContainer = bannerContainer;
	}

	public void onActivityCreate() {
		useBanner = configOptionExist("banner");
		useIntroIntersitialAd = configOptionExist("intro");
		useExitAd = configOptionExist("exit");
	}

	public void onActivityResume() {
	}

	public void onActivityPause() {
	}

	public void onActivityDestroy() {
	}

	public void onActivityonBackPressed() {
	}

	/** Returns false: the key is not handled. */
	public boolean onActivityKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/** True while back must wait for this network, as for an exit ad. */
	public boolean blockBackButton() {
		return false;
	}

	/** False when the option is not listed, or this network has no options on this screen. */
	protected boolean configOptionExist(String option) {
		String options = getResParam(code + "_" + screenName);
		return options != null && Arrays.asList(options.split("\\s*,\\s*")).contains(option);
	}

	/** The string resource of that name, null where there is none. */
	protected String getResParam(String name) {
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return id == 0 ? null : context.getString(id);
	}
}
