package com.amap.api.navi.model;

/**
 * Stand-in for AMap's navigation point (AMap's navigation SDK is not served).
 */
public class NaviLatLng {
	private final double latitude;
	private final double longitude;

	public NaviLatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		return "(" + latitude + "," + longitude + ")";
	}
}
