package com.amap.api.location;

/**
 * Stand-in for AMap's location callback (AMap's location SDK is not served): receives each fix or
 * failure of an AMapLocationClient.
 */
public interface AMapLocationListener {
	void onLocationChanged(AMapLocation location);
}
