/*
 * Runs MyActivity with the shipped network list and checks the banners, the back button, the icon
 * and key dispatch. Tests change activity.networks in place to add a blocking network or remove
 * one.
 */
package com.cyvirio.z1414636387;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airpush.sdk.AdView;
import com.belnevia.lw.ads.MobvistaAdNetwork;
import com.belnevia.lw.lib.AbstractAdNetwork;
import com.mobvista.sdk.ad.view.BannerAdImageLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdNetworksTest {

	/**
	 * setup() takes the activity through create, start and resume and makes it visible, so every
	 * network has had its create and resume calls.
	 */
	private final MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();

	/** A network that blocks back and takes the volume-up key, and does nothing else. */
	private AbstractAdNetwork blocker() {
		// Only the two overrides do anything here, and onActivityCreate is never called on it, so
		// its option flags stay false.
		return new AbstractAdNetwork("none", MyActivity.SCREEN_NAME, activity, null) {
			@Override
			public boolean blockBackButton() {
				return true;
			}

			@Override
			public boolean onActivityKeyDown(int keyCode, KeyEvent event) {
				return keyCode == KeyEvent.KEYCODE_VOLUME_UP;
			}
		};
	}

	@Test
	public void bannersStandInTheContainer() {
		ViewGroup container = activity.findViewById(R.id.banner_container);
		// The test expects the Mobvista layout, holding one child, first and the Airpush view
		// second.
		assertEquals(2, container.getChildCount());
		assertEquals(1, ((BannerAdImageLayout) container.getChildAt(0)).getChildCount());
		assertTrue(container.getChildAt(1) instanceof AdView);
	}

	@Test
	public void backShowsMobvistasExitAdWhoseNoAdAnswerFinishes() {
		// Because the first network blocks, MyActivity itself skips finish, so the finishing must
		// come from the networks.
		assertTrue(activity.networks.get(0).blockBackButton());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void samsungAddonShowsAFilteredIconOnResume() {
		ImageView icon = (ImageView) activity.getWindow().getDecorView().findViewWithTag("iconImage");
		int shown = ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0);
		int original = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon).getPixel(0, 0);
		// The shown icon differs from the resource and has equal red, green and blue, so it is
		// drawn in grey.
		assertTrue(shown != original);
		assertEquals(Color.red(shown), Color.green(shown));
		assertEquals(Color.green(shown), Color.blue(shown));
	}

	@Test
	public void backFinishesAtOnceOnlyWhenNoNetworkBlocks() {
		// Mobvista's exit ad would finish the activity on its own, so it is removed before the
		// blocker is tested alone.
		activity.networks.removeIf(network -> network instanceof MobvistaAdNetwork);
		activity.networks.add(blocker());
		activity.onBackPressed();
		assertFalse(activity.isFinishing());

		// Removing the blocker, which was appended last, leaves only networks that don't block, so
		// back finishes.
		activity.networks.remove(activity.networks.size() - 1);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void keyDownGoesToTheNetworks() {
		KeyEvent volumeUp = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volumeUp));
		activity.networks.add(blocker());
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volumeUp));
	}
}
