package com.belnelia.teacher;

import android.content.Context;

import com.easemob.applib.model.DefaultHXSDKModel;

/**
 * Model used by the chat SDK setup; each override replaces a default from DefaultHXSDKModel.
 */
public class DemoHXSDKModel extends DefaultHXSDKModel {

	public DemoHXSDKModel(Context ctx) {
		super(ctx);
	}

	@Override
	public boolean getUseHXRoster() {
		return true;
	}

	@Override
	public boolean isDebugMode() {
		// return true at debug mode
		return BuildConfig.DEBUG;
	}

	// set your own process name
	@Override
	public String getAppProcessName() {
		// Kept equal to this app's package name.
		return "com.belnelia.teacher";
	}
}
