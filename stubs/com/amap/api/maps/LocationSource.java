package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for AMap's location source (AMap's map SDK is not served): the map calls activate when
 * it starts showing its own position and deactivate when it stops; the source hands each fix to
 * the listener it was given.
 */
public interface LocationSource {
	void activate(OnLocationChangedListener listener);

	void deactivate();

	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}
}
