package cn.sharesdk.yixin.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for ShareSDK's Yixin callback activity: hands what it was started with to
 * onReceiveMessageFromYX as a YXMessage, then closes.
 */
public class YixinHandlerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onReceiveMessageFromYX(new YXMessage(getIntent().getExtras()));
		finish();
	}

	public void onReceiveMessageFromYX(YXMessage msg) {
	}
}
