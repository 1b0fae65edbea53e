/*
 * Gives navigation screens one shared setup: onCreate fetches the AMapNavi instance and registers
 * this activity as its listener, the lifecycle methods pass resume, pause and destroy on to the
 * navi view, and the navigation callbacks do nothing until a subclass overrides them.
 */
package com.soldalia.redcity;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;

/**
 * Navigation screen base: takes AMapNavi, listens to it, and keeps the navi view that the subclass
 * sets in step with the activity's lifecycle.
 */
public class BaseActivity extends Activity implements AMapNaviListener, AMapNaviViewListener {
	/**
	 * Never assigned here: a subclass must set it in onCreate, because onResume, onPause and
	 * onDestroy call it without a null check.
	 */
	protected AMapNaviView mAMapNaviView;
	protected AMapNavi mAMapNavi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAMapNavi = AMapNavi.getInstance(getApplicationContext());
		mAMapNavi.addAMapNaviListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mAMapNaviView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mAMapNaviView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mAMapNaviView.onDestroy();
		mAMapNavi.removeAMapNaviListener(this);
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onCalculateRouteSuccess(int[] ids) {
	}

	@Override
	public void onEndEmulatorNavi() {
	}

	@Override
	public void onArriveDestination() {
	}
}
