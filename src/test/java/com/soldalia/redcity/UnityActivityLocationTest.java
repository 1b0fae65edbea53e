/*
 * Checks how UnityActivity reports location to Unity: with a fix and a geocoder that always
 * answers Shanghai, and with location permission never granted.
 */
package com.soldalia.redcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import android.location.Geocoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnityActivityLocationTest.ShanghaiGeocoder.class)
public class UnityActivityLocationTest {

	/** The geocoder of every Geocoder instance answers with one address in Shanghai. */
	@Implements(Geocoder.class)
	public static class ShanghaiGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.CHINA);
			address.setAdminArea("上海市");
			address.setLocality("上海市");
			address.setSubLocality("黄浦区");
			return Collections.singletonList(address);
		}
	}

	@Test
	public void fixReachesUnityAndAnswersCoordinateAddressDistance() {
		UnityActivity unity = TestHost.unityWithFix(31.2304, 121.4737);
		// The address is province, city and district run together, after latitude and longitude.
		assertEquals(Collections.singletonList("GameManager.Recivier_LocationInfo: 31.2304,121.4737,上海市上海市黄浦区"),
				TestHost.unityMessages());
		assertEquals("31.2304,121.4737", unity.GetCoordinate());
		assertEquals("上海市上海市黄浦区", unity.GetAddress());
		// 0.01 degree of latitude is about 1112 m, 0.01 × 111.2 km, checked to within 1 m.
		assertEquals(1112, unity.GetDistance(31.2404, 121.4737), 1);
	}

	@Test
	public void refusedPermissionSendsErrorAndKeepsNoCoordinate() {
		// No permission is granted here, unlike TestHost.unityWithFix, so the location start fails
		// at once.
		UnityActivity unity = Robolectric.buildActivity(UnityActivity.class).setup().get();
		List<String> messages = TestHost.unityMessages();
		assertEquals(1, messages.size());
		// [1-9]\d* demands a positive code, so a 0 for success would not match.
		assertTrue(messages.get(0), messages.get(0).matches(
				"GameManager\\.Recivier_LocationInfo: location Error,ErrCode:[1-9]\\d*, errInfo:.+"));
		// With no fix the coordinate stays 0.0,0.0.
		assertEquals("0.0,0.0", unity.GetCoordinate());
	}
}
