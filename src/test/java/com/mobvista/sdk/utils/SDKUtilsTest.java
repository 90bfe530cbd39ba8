/*
 * Checks three SDKUtils helpers under Robolectric, reading each started Intent back from the
 * application's shadow, whose getNextStartedActivity returns null when nothing was started.
 */
package com.mobvista.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SDKUtilsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void fileNameIsWhatFollowsTheLastSlash() {
		// Only the text after the last slash counts; with no slash, or with null, the result is
		// empty rather than the whole string.
		assertEquals("b.png", SDKUtils.getFileName("http://host/a/b.png"));
		assertEquals("", SDKUtils.getFileName("b.png"));
		assertEquals("", SDKUtils.getFileName(null));
	}

	@Test
	public void launchAppStartsAnInstalledPackagesLauncherOnly() {
		SDKUtils.launchApp(app, "com.example.missing");
		assertNull(shadowOf(app).getNextStartedActivity());

		// The test's own package is installed, so its launcher is started; the new-task flag is
		// required because an Application, not an Activity, starts it.
		SDKUtils.launchApp(app, app.getPackageName());
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals("com.cyvirio.z1414636387.MyActivity", started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void openUrlViewsTheUrlAndIgnoresNull() {
		// Null starts nothing instead of throwing.
		SDKUtils.openUrl(app, null);
		assertNull(shadowOf(app).getNextStartedActivity());

		SDKUtils.openUrl(app, "http://example.com/page");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://example.com/page", started.getDataString());
	}
}
