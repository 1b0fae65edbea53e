package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for AMap's location client (AMap's location SDK is not served). It hands on to
 * Android's LocationManager, at the option's interval: GPS in Hight_Accuracy mode, the network
 * provider in Battery_Saving mode. When the option asks for an address, Android's Geocoder gives
 * province (admin area), city (locality) and district (sub-locality). A fix that can't be had
 * reaches the listener with a non-zero error code.
 */
public class AMapLocationClient {
	public static final int ERROR_NO_PERMISSION = 1;
	public static final int ERROR_PROVIDER_OFF = 2;
	public static final int ERROR_MOCK_LOCATION = 3;

	private final Context context;
	private final LocationManager locationManager;
	private AMapLocationListener listener;
	private AMapLocationClientOption option = new AMapLocationClientOption();

	private final LocationListener updates = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}
	};

	public AMapLocationClient(Context context) {
		this.context = context;
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void startLocation() {
		// Hight_Accuracy here uses GPS alone, unlike AMap's location client, which combines GPS
		// and network positioning in that mode.
		String provider = option.locationMode == AMapLocationClientOption.AMapLocationMode.Battery_Saving
				? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
		if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			fail(provider, ERROR_NO_PERMISSION, "location permission not granted");
			return;
		}
		locationManager.requestLocationUpdates(provider, option.interval, 0f, updates, Looper.getMainLooper());
		if (!locationManager.isProviderEnabled(provider)) {
			fail(provider, ERROR_PROVIDER_OFF, provider + " location provider is off");
		}
	}

	public void onDestroy() {
		locationManager.removeUpdates(updates);
	}

	private void deliver(Location location) {
		if (!option.mockEnable && location.isMock()) {
			fail(location.getProvider(), ERROR_MOCK_LOCATION, "mock location refused");
			return;
		}
		AMapLocation fix = new AMapLocation(location);
		if (option.needAddress) {
			try {
				// The address comes from Android's Geocoder here, whereas AMap's client gets it
				// from its own location service.
				List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				if (found != null && !found.isEmpty()) {
					Address a = found.get(0);
					fix.setAddress(a.getAdminArea(), a.getLocality(), a.getSubLocality());
				}
			} catch (IOException e) {
				// The fix goes on without its address.
			}
		}
		if (listener != null) {
			listener.onLocationChanged(fix);
		}
	}

	private void fail(String provider, int code, String info) {
		if (listener != null) {
			listener.onLocationChanged(new AMapLocation(provider, code, info));
		}
	}
}
