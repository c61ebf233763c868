package com.easemob.applib.model;

import android.content.Context;

/**
 * Stand-in for the Easemob UI kit's default SDK model (com.easemob.applib.model.DefaultHXSDKModel):
 * the settings the app overrides in DemoHXSDKModel, with the kit's defaults.
 */
public class DefaultHXSDKModel {
	protected Context context = null;

	public DefaultHXSDKModel(Context ctx) {
		context = ctx;
	}

	public boolean getUseHXRoster() {
		return false;
	}

	public boolean isDebugMode() {
		return false;
	}

	public String getAppProcessName() {
		return null;
	}
}
