package com.amap.api.maps.model;

/**
 * Stand-in for AMap's circle options (AMap's map SDK is not served): a centre and a radius in
 * metres.
 */
public class CircleOptions {
	private LatLng center;
	private double radius;

	public CircleOptions center(LatLng center) {
		this.center = center;
		return this;
	}

	public CircleOptions radius(double radius) {
		this.radius = radius;
		return this;
	}

	@Override
	public String toString() {
		return "circle " + radius + " m around " + center.latitude + "," + center.longitude;
	}
}
