package com.amap.api.maps;

import android.location.Location;
import android.util.Log;

import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's map (AMap's map SDK, a renderer, is not served). It keeps the markers, and
 * writes what it would draw to the Android log under the tag "AMap". Showing its own position, it
 * activates its location source, and deactivates it when that stops or the map view is destroyed.
 * It draws nothing, so no tap comes from it: a tap is a call to the listener that the app set.
 */
public class AMap {
	private static final String TAG = "AMap";

	private final List<Marker> markers = new ArrayList<Marker>();
	private LocationSource locationSource;
	private boolean myLocationEnabled;

	private final LocationSource.OnLocationChangedListener myLocation = new LocationSource.OnLocationChangedListener() {
		public void onLocationChanged(Location location) {
			Log.i(TAG, "my location " + location.getLatitude() + "," + location.getLongitude());
		}
	};

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public void setLocationSource(LocationSource locationSource) {
		this.locationSource = locationSource;
	}

	public void setMyLocationEnabled(boolean enabled) {
		if (locationSource != null && enabled != myLocationEnabled) {
			if (enabled) {
				locationSource.activate(myLocation);
			} else {
				locationSource.deactivate();
			}
		}
		myLocationEnabled = enabled;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		Log.i(TAG, "marker " + marker.getTitle());
		return marker;
	}

	/**
	 * Only logs and returns nothing, unlike the real map, which returns the Circle it draws.
	 */
	public void addCircle(CircleOptions options) {
		Log.i(TAG, options.toString());
	}

	/**
	 * Copies every marker ever added, as none is removed or hidden here; the real map gives only
	 * those in view.
	 */
	public List<Marker> getMapScreenMarkers() {
		return new ArrayList<Marker>(markers);
	}

	/** Marker taps come from the renderer, which this stand-in doesn't draw. */
	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
	}

	/** Map taps come from the renderer, which this stand-in doesn't draw. */
	public void setOnMapClickListener(OnMapClickListener listener) {
	}
}
