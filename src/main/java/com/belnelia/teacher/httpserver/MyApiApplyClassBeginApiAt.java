/*
 * Posts to applyClassBeginApi.api under the current UrlAddress and shows a progress dialog; it
 * defines no getMapRequest, leaving the request parameters to the superclass or to a subclass.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 122申请开班	
 */
public abstract class MyApiApplyClassBeginApiAt extends MyHttpBasePostAsyncTask {

	public MyApiApplyClassBeginApiAt(Context context) {
		super(context, " 122申请开班（第六期）");
	}
	
	// applyClassBeginApi.api
	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.applyClassBeginApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
	
}
