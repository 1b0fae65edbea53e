package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for AMap's navigation view (AMap's navigation SDK, a renderer, is not served): a plain,
 * empty view that takes the calls a navigation screen makes and draws no route.
 */
public class AMapNaviView extends FrameLayout {

	public AMapNaviView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void setAMapNaviViewListener(AMapNaviViewListener listener) {
	}

	/**
	 * The mode is ignored here.
	 */
	public void setNaviMode(int naviMode) {
	}
}
