/*
 * Adds no code; all behavior comes from the inherited WXCallbackActivity.
 */
package com.belnelia.teacher.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{

}
