package cn.sharesdk.alipay.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for ShareSDK's Alipay share callback activity: it closes once started.
 */
public class AlipayHandlerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
