/*
 * Posts to checkRecommendedCodeApi.api under the current UrlAddress with a progress dialog; no
 * getMapRequest is defined here, so the parameters come from the superclass or a subclass.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 2.58比对优惠密令，并返回结果（通用） 	checkRecommendedCodeApi.api
 */
public abstract class MyApiCheckRecommendedCodeApiAt extends MyHttpBasePostAsyncTask {
	public MyApiCheckRecommendedCodeApiAt(Context context) {
		super(context, "2.58比对优惠密令，并返回结果（通用） ");
	}
	
	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.checkRecommendedCodeApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
