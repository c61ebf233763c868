/*
 * Targets the exchangeGiftApi_api path under MyServletUrls.UrlAddress through
 * MyHttpBasePostAsyncTask, with the progress dialog flag off. It adds no request fields or reply
 * handling of its own.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * @ClassName: MyApiGetGiftApiAt
 * @Description: 2.54申请兑换一个商品（通用）
 * 
 */
public abstract class MyApiGetGiftApiAt extends MyHttpBasePostAsyncTask {

	public MyApiGetGiftApiAt(Context context) {
		super(context, "2.54申请兑换一个商品（通用）");
	}

	@Override
	protected String getUrl() {
		String urlString = MyServletUrls.UrlAddress
				+ MyServletUrls.exchangeGiftApi_api;
		return setUrlParams(urlString, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return false;
	}

}
