package cn.sharesdk.yixin.utils;

import android.os.Bundle;

/**
 * Stand-in for ShareSDK's message from the Yixin app: the extras that the callback activity was
 * started with.
 */
public class YXMessage {
	public final Bundle extras;

	public YXMessage(Bundle extras) {
		this.extras = extras;
	}
}
