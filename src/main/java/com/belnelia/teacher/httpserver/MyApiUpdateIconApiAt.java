/*
 * Abstract POST async task for the updateIconApi_api endpoint, with the progress dialog flag on.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * Adds no fields or methods beyond the URL and dialog overrides; subclasses supply any remaining
 * behaviour.
 */
public abstract class MyApiUpdateIconApiAt extends MyHttpBasePostAsyncTask {

	public MyApiUpdateIconApiAt(Context context) {
		super(context, " 2.74更改头像（通用）");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.updateIconApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
