package com.amap.api.maps.model;

/**
 * Stand-in for AMap's marker (AMap's map SDK is not served): a titled point on the map, with an
 * object of the app's attached.
 */
public class Marker {
	private final LatLng position;
	private final String title;
	private Object object;

	public Marker(MarkerOptions options) {
		this.position = options.position;
		this.title = options.title;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}
}
