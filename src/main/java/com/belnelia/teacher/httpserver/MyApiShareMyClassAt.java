/*
 * Abstract POST async task for the tryCreateRecommendedCodeApi_api endpoint, with the progress
 * dialog flag on.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiShareMyClassAt extends MyHttpBasePostAsyncTask{

	/**
	 * Only the context comes from the caller; the label passed to the base is fixed.
	 */
	public MyApiShareMyClassAt(Context context) {
		super(context, "2.57如果已有优惠密令就返回原来的优惠密令，否则生成一个并返回（通用） ");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.tryCreateRecommendedCodeApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
