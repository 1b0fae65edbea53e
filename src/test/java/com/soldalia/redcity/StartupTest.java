/*
 * Checks the launcher activity, startup: a fresh launch must start UnityActivity, while a relaunch
 * that only brings the existing task forward must finish without starting anything.
 */
package com.soldalia.redcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	private Intent launcherIntent() {
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	@Test
	public void launcherOpensUnityActivity() {
		startup activity = Robolectric.buildActivity(startup.class, launcherIntent()).setup().get();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(UnityActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void broughtToFrontOnlyFinishes() {
		// Android sets this flag when a launcher brings an already running task to the front;
		// startup must then just close.
		Intent intent = launcherIntent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startup activity = Robolectric.buildActivity(startup.class, intent).setup().get();
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
