package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Umeng social SDK 4.x WeChat callback screen
 * (com.umeng.socialize.weixin.view.WXCallbackActivity): WeChat opens it with the share result;
 * there is no WeChat client here, so it just closes.
 */
public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
