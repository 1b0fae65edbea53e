package com.amap.api.maps.model;

/**
 * Stand-in for AMap's marker options (AMap's map SDK is not served).
 */
public class MarkerOptions {
	LatLng position;
	String title;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}
}
