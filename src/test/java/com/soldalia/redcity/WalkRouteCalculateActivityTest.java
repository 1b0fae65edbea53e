/*
 * Checks walking navigation to merchant A from the fix at 31.23,121.47: the route and its start
 * reach the navigator's log, arrival offers the scan panel, and either end dialog closes the
 * screen.
 */
package com.soldalia.redcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WalkRouteCalculateActivityTest {

	/** Unity, after a fix at 31.23,121.47, opens walking navigation to merchant A. */
	private WalkRouteCalculateActivity navigateToA() {
		UnityActivity unity = TestHost.unityWithFix(31.23, 121.47);
		// Six fields, name to address, are enough here; isNavi is 1 and no circle is asked for.
		unity.OpenAMap("A,0001,31.2,121.4,3,Road 1", 1, 0, 0);
		WalkRouteCalculateActivity navi = Robolectric
				.buildActivity(WalkRouteCalculateActivity.class, shadowOf(unity).getNextStartedActivity()).setup().get();
		// Runs what the navigation screen posted, so the route and navigation start are logged
		// before the check.
		shadowOf(Looper.getMainLooper()).idle();
		return navi;
	}

	@Test
	public void arrivalDialogYesOpensScanPanelAndCloses() {
		WalkRouteCalculateActivity navi = navigateToA();
		assertEquals(Arrays.asList("calculateWalkRoute (31.23,121.47) -> (31.2,121.4)", "startNavi 1"),
				TestHost.logs("AMapNavi"));

		navi.onArriveDestination();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("本次导航结束,请进入商家扫描二维码\n商家名称:A\n商家地址：Road 1",
				((TextView) dialog.findViewById(R.id.merchant)).getText().toString());
		Button yes = dialog.findViewById(R.id.positiveButton);
		assertEquals("是", yes.getText().toString());
		assertEquals("否", ((Button) dialog.findViewById(R.id.negativeButton)).getText().toString());

		yes.performClick();
		// The scan panel message carries no text, hence nothing after the colon.
		assertTrue(TestHost.unityMessages().contains("GameManager.OpenScanCodePanel: "));
		assertTrue(navi.isFinishing());
	}

	@Test
	public void emulatorEndDialogNoOnlyCloses() {
		WalkRouteCalculateActivity navi = navigateToA();
		navi.onEndEmulatorNavi();
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		assertTrue(navi.isFinishing());
		// No adds nothing: the sole message is the opening fix, whose address is empty since no
		// geocoder answers here, hence the trailing comma.
		assertEquals(Collections.singletonList("GameManager.Recivier_LocationInfo: 31.23,121.47,"), TestHost.unityMessages());
	}
}
