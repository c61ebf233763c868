/*
 * Posts to checkIdentifyingApi.api under the current UrlAddress and shows a progress dialog; the
 * request parameters are not defined here and come from the superclass or a subclass.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 比对验证码 API
 */
public abstract class MyApiCheckIdentifyingAt extends MyHttpBasePostAsyncTask {
	public MyApiCheckIdentifyingAt(Context context) {
		super(context, " 比对验证码 API");
	}
	
	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.checkIdentifyingApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
