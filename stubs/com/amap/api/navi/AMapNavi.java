package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's navigation engine (AMap's navigation SDK, a routing engine, is not served).
 * It reports what a navigation screen waits for on the main thread, after the call that asked for
 * it has returned: init once a listener is added, and a route for each walking route asked. The
 * requests are written to the Android log under the tag "AMapNavi". Arrival is the engine's to
 * report; this stand-in has no engine.
 */
public class AMapNavi {
	private static final String TAG = "AMapNavi";
	private static AMapNavi instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
	private int routeId;

	/**
	 * The context is ignored here.
	 */
	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null) {
			instance = new AMapNavi();
		}
		return instance;
	}

	public void addAMapNaviListener(final AMapNaviListener listener) {
		listeners.add(listener);
		handler.post(new Runnable() {
			public void run() {
				if (listeners.contains(listener)) {
					listener.onInitNaviSuccess();
				}
			}
		});
	}

	public void removeAMapNaviListener(AMapNaviListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Always succeeds with one new id, whatever the points.
	 */
	public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
		Log.i(TAG, "calculateWalkRoute " + from + " -> " + to);
		final int[] ids = { ++routeId };
		handler.post(new Runnable() {
			public void run() {
				for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
					l.onCalculateRouteSuccess(ids);
				}
			}
		});
		return true;
	}

	/**
	 * Starts nothing, so no arrival or end of emulation is ever reported.
	 */
	public boolean startNavi(int naviType) {
		Log.i(TAG, "startNavi " + naviType);
		return true;
	}
}
