/*
 * Drives MainActivity through Unity's OpenAMap with two merchant records: markers, circle and
 * my-location are checked from the map's log, a marker tap opens the dialog whose Yes button must
 * hand the latest fix and the merchant to WalkRouteCalculateActivity, and arrival there closes
 * both screens.
 */
package com.soldalia.redcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Two eight-field records; B's last field, 2, is the one the dialog must show as the user
	 * icon.
	 */
	private static final String RECORDS = "A,0001,31.2,121.4,3,Road 1,u1,1:B,0002,31.3,121.5,0,Road 2,u2,2";

	/** Unity, after a fix at 31.23,121.47, opens the merchants' map. */
	private MainActivity openMap(int isSelectCoordinate) {
		UnityActivity unity = TestHost.unityWithFix(31.23, 121.47);
		// The records, isNavi 0 (arriving later as the text "0"), a 500 m circle and the select
		// flag.
		unity.OpenAMap(RECORDS, 0, 500, isSelectCoordinate);
		Intent intent = shadowOf(unity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	@Test
	public void markerTapNavigatesFromPlayerToMerchantAndArrivalClosesBoth() {
		MainActivity map = openMap(0);
		assertTrue(TestHost.logs("AMap").contains("circle 500.0 m around 31.23,121.47"));
		List<Marker> markers = map.aMap.getMapScreenMarkers();
		assertEquals(2, markers.size());
		assertEquals("A", markers.get(0).getTitle());
		assertEquals(31.2, markers.get(0).getPosition().latitude, 0);
		assertEquals(121.4, markers.get(0).getPosition().longitude, 0);
		Marker b = markers.get(1);
		assertEquals("B", b.getTitle());
		assertEquals(31.3, b.getPosition().latitude, 0);
		assertEquals(121.5, b.getPosition().longitude, 0);

		// The map shows the player's position: UnityActivity hands on its next fix.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// A second fix after the map is open; the Yes button below must use it, not the
		// 31.23,121.47 of opening.
		TestHost.simulateFix(31.24, 121.48);
		assertTrue(TestHost.logs("AMap").contains("my location 31.24,121.48"));

		// Without isSelectCoordinate a map tap does nothing.
		map.onMapClick(new LatLng(31.25, 121.45));
		// With flag 0 onMapClick neither messages Unity nor calls finish.
		assertFalse(map.isFinishing());

		map.onMarkerClick(b);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("B", ((TextView) dialog.findViewById(R.id.merchant)).getText().toString());
		ImageView icon = dialog.findViewById(R.id.merchantIcon);
		assertEquals(R.drawable.user, shadowOf(icon.getDrawable()).getCreatedFromResId());

		dialog.findViewById(R.id.positiveButton).performClick();
		Intent navigation = shadowOf(map).getNextStartedActivity();
		assertEquals(WalkRouteCalculateActivity.class.getName(), navigation.getComponent().getClassName());
		assertEquals("0", navigation.getStringExtra("isNavi"));
		// 31.24, not 31.23: the start is taken when Yes is pressed.
		assertEquals("31.24", navigation.getStringExtra("startLatLng"));
		assertEquals("121.48", navigation.getStringExtra("startLongLng"));
		assertEquals("31.3", navigation.getStringExtra("endLatLng"));
		assertEquals("121.5", navigation.getStringExtra("endLongLng"));
		assertEquals("B", navigation.getStringExtra("merchantName"));
		assertEquals("Road 2", navigation.getStringExtra("merchantAddress"));

		WalkRouteCalculateActivity navi = Robolectric.buildActivity(WalkRouteCalculateActivity.class, navigation).setup().get();
		navi.onArriveDestination();
		// Yes in the arrival dialog must finish the navigation screen and the map behind it.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertTrue(navi.isFinishing());
		assertTrue(map.isFinishing());
	}

	@Test
	public void selectCoordinateTapSendsPointAndCloses() {
		MainActivity map = openMap(1);
		// With the select flag 1 a plain map tap is the answer: it reaches Unity as
		// latitude,longitude and the map closes.
		map.onMapClick(new LatLng(31.25, 121.45));
		assertTrue(TestHost.unityMessages().contains("GameManager.Recivier_SelectCoordinate: 31.25,121.45"));
		assertTrue(map.isFinishing());
	}
}
