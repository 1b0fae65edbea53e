/*
 * Helpers between the tests and Robolectric's device: fixes go through the shadow LocationManager
 * and the main looper to whoever listens, and what reached Unity is read back from the log, so
 * tests compare plain strings.
 */
package com.soldalia.redcity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What the tests need of the device: a location fix, and the messages that reached Unity. */
class TestHost {

	/** UnityActivity, started with location allowed, after one network fix at lat,lng. */
	static UnityActivity unityWithFix(double lat, double lng) {
		// Granted first so UnityActivity's location start finds permission; without it that start
		// yields an error message instead of a fix.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		// An enabled network provider is needed, or the location start reports it as off.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		UnityActivity unity = Robolectric.buildActivity(UnityActivity.class).setup().get();
		simulateFix(lat, lng);
		return unity;
	}

	/** One network fix at lat,lng, delivered to the location listeners. */
	static void simulateFix(double lat, double lng) {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		// Both times are set to now so the fix reads as current.
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
		// Listeners run on the main looper, so the fix is delivered only once it is drained.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Messages that reached Unity, as "object.method: message". */
	static List<String> unityMessages() {
		return logs(UnityPlayer.TAG);
	}

	/** Waits for a message sent from a background thread. */
	static List<String> awaitUnityMessages(int count) throws InterruptedException {
		// At most 100 polls 50 ms apart, about 5 s; on timeout the shorter list is returned and
		// the caller's assertion fails.
		for (int i = 0; i < 100 && unityMessages().size() < count; i++) {
			Thread.sleep(50);
		}
		return unityMessages();
	}

	/** Log lines under tag, such as what a stand-in writes. */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
