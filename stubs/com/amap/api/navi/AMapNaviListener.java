package com.amap.api.navi;

/**
 * Stand-in for AMap's navigation callbacks (AMap's navigation SDK is not served), with the ones
 * that the app uses.
 */
public interface AMapNaviListener {
	void onInitNaviSuccess();

	void onCalculateRouteSuccess(int[] routeIds);

	void onEndEmulatorNavi();

	void onArriveDestination();
}
