/*
 * Checks with Robolectric how AbstractAdNetwork reads the app's shipped string resources for the
 * mobvista network, both on a configured screen and on one without configuration.
 */
package com.belnevia.lw.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shipped configuration read through the base class. */
@RunWith(RobolectricTestRunner.class)
public class AbstractAdNetworkTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

	@Test
	public void optionsComeFromTheNetworksStringForTheScreen() {
		// The subclass is an empty anonymous one because the base is abstract, and reading options
		// needs no banner container.
		AbstractAdNetwork network = new AbstractAdNetwork("mobvista", "main", activity, null) {};
		network.onActivityCreate();
		assertTrue(network.useBanner && network.useIntroIntersitialAd && network.useExitAd);
		// "ban" is a prefix of "banner", but the list is split into whole items, so it is not
		// found.
		assertFalse(network.configOptionExist("ban"));
		assertEquals("fullscreen", network.getResParam("mobvista_intro_type"));
	}

	@Test
	public void aScreenWithoutConfigHasNoOptionsAndAMissingParamIsNull() {
		AbstractAdNetwork network = new AbstractAdNetwork("mobvista", "other", activity, null) {};
		network.onActivityCreate();
		assertFalse(network.useBanner || network.useIntroIntersitialAd || network.useExitAd);
		assertNull(network.getResParam("mobvista_no_such_param"));
	}
}
