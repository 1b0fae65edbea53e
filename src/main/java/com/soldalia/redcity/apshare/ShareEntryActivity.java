/*
 * Declares an activity that adds nothing and inherits all behavior from ShareSDK's Alipay handler
 * activity.
 */
package com.soldalia.redcity.apshare;

import cn.sharesdk.alipay.utils.AlipayHandlerActivity;

public class ShareEntryActivity extends AlipayHandlerActivity {
}
