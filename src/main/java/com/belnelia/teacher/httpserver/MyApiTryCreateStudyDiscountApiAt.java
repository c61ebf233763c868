/*
 * Abstract POST async task for the tryCreateStudyDiscountApi_api endpoint, with the progress
 * dialog flag on.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiTryCreateStudyDiscountApiAt extends MyHttpBasePostAsyncTask {

	public MyApiTryCreateStudyDiscountApiAt(Context context) {
		super(context, "93如果已有优惠密令就返回原来的优惠密令，否则生成一个并返回(仅限新版本使用)(老师) ");
	}

	/**
	 * Appends the endpoint path directly to UrlAddress and returns the result of setUrlParams with
	 * null as its second argument.
	 */
	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.tryCreateStudyDiscountApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
