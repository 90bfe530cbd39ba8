/*
 * Sets up the GL view, whose touches go to the renderer, and builds one ad network per name in
 * R.array.ad_networks by reflection. It then forwards lifecycle calls, key presses and back
 * presses to each network in list order. Every network is built before any of them gets
 * onActivityCreate. On pause and destroy the networks run before the GL view and super.
 */
package com.cyvirio.z1414636387;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.belnevia.lw.lib.AbstractAdNetwork;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher activity: the GL view with the settings overlay, the app icon and the ad banners of
 * every network that R.array.ad_networks lists for the screen "main".
 */
public class MyActivity extends Activity {

	static final String SCREEN_NAME = "main";

	private GLSurfaceView glView;
	MyRenderer renderer;
	final List<AbstractAdNetwork> networks = new ArrayList<AbstractAdNetwork>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		renderer = new MyRenderer(this);
		glView = findViewById(R.id.gl_view);
		glView.setRenderer(renderer);
		// The renderer's answer tells the view whether the touch is consumed.
		glView.setOnTouchListener((view, event) -> renderer.onTouchEvent(event));
		ViewGroup bannerContainer = findViewById(R.id.banner_container);
		for (String name : getResources().getStringArray(R.array.ad_networks)) {
			try {
				// Each name must be a class in com.belnevia.lw.ads with a public (String,
				// Activity, ViewGroup) constructor, and the screen name is its first argument.
				networks.add((AbstractAdNetwork) Class.forName("com.belnevia.lw.ads." + name)
						.getConstructor(String.class, Activity.class, ViewGroup.class)
						.newInstance(SCREEN_NAME, this, bannerContainer));
			} catch (ReflectiveOperationException e) {
				// A missing class or constructor, or a constructor that throws, aborts onCreate.
				throw new IllegalStateException("ad network " + name, e);
			}
		}
		for (AbstractAdNetwork network : networks)
			network.onActivityCreate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
		for (AbstractAdNetwork network : networks)
			network.onActivityResume();
	}

	@Override
	protected void onPause() {
		for (AbstractAdNetwork network : networks)
			network.onActivityPause();
		glView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		for (AbstractAdNetwork network : networks)
			network.onActivityDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first network that takes the key ends the loop, so later networks never see it.
		for (AbstractAdNetwork network : networks)
			if (network.onActivityKeyDown(keyCode, event))
				return true;
		return super.onKeyDown(keyCode, event);
	}

	/** Finishes only when no network blocks back; an exit ad finishes the activity itself. */
	@Override
	public void onBackPressed() {
		boolean blocked = false;
		// Both sides of |= are evaluated and the notification is a separate call, so every network
		// hears of the press even after an earlier one has blocked.
		for (AbstractAdNetwork network : networks) {
			blocked |= network.blockBackButton();
			network.onActivityonBackPressed();
		}
		if (!blocked)
			finish();
	}
}
