package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for the Umeng social SDK 4.x share configuration (com.umeng.socialize.bean.SocializeConfig).
 * Sharing here goes through the system chooser, so no platform SSO sign-in is set up and no request
 * code has a handler.
 */
public class SocializeConfig {
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
