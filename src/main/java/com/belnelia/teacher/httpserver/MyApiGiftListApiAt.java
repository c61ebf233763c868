/*
 * Targets the displayGiftApi_api path under MyServletUrls.UrlAddress through
 * MyHttpBasePostAsyncTask, with the progress dialog flag off. It adds no request fields or reply
 * handling.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * @ClassName: MyApiGiftListApiAt
 * @Description: 2.50礼品列表数据（通用）
 * 
 */
public abstract class MyApiGiftListApiAt extends MyHttpBasePostAsyncTask {

	public MyApiGiftListApiAt(Context context) {
		super(context, "2.50礼品列表数据（通用）  ");
	}

	@Override
	protected String getUrl() {
		String urlString = MyServletUrls.UrlAddress
				+ MyServletUrls.displayGiftApi_api;
		return setUrlParams(urlString, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return false;
	}

}
