/*
 * Directs MyHttpBasePostAsyncTask to the exchangeMoneyApi_api path under MyServletUrls.UrlAddress
 * with the progress dialog flag off. It leaves request fields and reply handling to the base class
 * or a subclass.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * @ClassName: MyApiGetMoneyApiAt
 * @Description: 2.55申请兑换现金（通用）
 */
public abstract class MyApiGetMoneyApiAt extends MyHttpBasePostAsyncTask {

	public MyApiGetMoneyApiAt(Context context) {
		super(context, "2.55申请兑换现金（通用）");
	}

	@Override
	protected String getUrl() {
		String urlString = MyServletUrls.UrlAddress
				+ MyServletUrls.exchangeMoneyApi_api;
		return setUrlParams(urlString, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return false;
	}

}
