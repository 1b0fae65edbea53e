/*
 * Walks the start path end to end and prints rather than asserts; the launcher activity must start
 * some other activity, or getNextStartedActivity gives null and the run fails there.
 */
package com.soldalia.redcity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as a launcher does (README): grants the manifest's permissions as
 * installing does, starts the launcher activity with its MAIN/LAUNCHER intent, then the activity
 * that it starts, and prints what reached Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageManager pm = app.getPackageManager();
		// GET_PERMISSIONS is what fills requestedPermissions, so every permission in the manifest
		// is granted up front.
		shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
		Activity launcher = start(intent);
		Intent next = shadowOf(launcher).getNextStartedActivity();
		System.out.println("launcher " + intent.getComponent().getClassName() + " started " + next.getComponent().getClassName());
		start(next);
		// Runs work the two activities posted to the main thread, so messages they send late are
		// logged before printing.
		shadowOf(Looper.getMainLooper()).idle();
		for (String message : TestHost.unityMessages()) {
			System.out.println("Unity <- " + message);
		}
	}

	@SuppressWarnings("unchecked")
	private Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() drives the activity through create, start, resume and visible, as a real launch
		// would.
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
