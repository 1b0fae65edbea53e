/*
 * Extends the ShareSDK handler activity, overriding its received-message callback with an empty
 * body.
 */
package com.soldalia.redcity.yxapi;

import cn.sharesdk.yixin.utils.YXMessage;
import cn.sharesdk.yixin.utils.YixinHandlerActivity;

public class YXEntryActivity extends YixinHandlerActivity {

	@Override
	public void onReceiveMessageFromYX(YXMessage msg) {
		// 不处理来自易信的消息
	}
}
