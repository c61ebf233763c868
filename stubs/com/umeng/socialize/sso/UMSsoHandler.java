package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for the Umeng social SDK 4.x SSO handler (com.umeng.socialize.sso.UMSsoHandler): takes
 * the result of a platform's sign-in activity.
 */
public abstract class UMSsoHandler {
	public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
