/*
 * Abstract POST async task for the changeBankCardApi_api endpoint, with the progress dialog flag
 * on.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiSetYinHangAt extends MyHttpBasePostAsyncTask {

	public MyApiSetYinHangAt(Context context) {
		super(context, "2.53添加（更改）银行账户信息（通用）");
	}
	
	/**
	 * Joins the base address and the endpoint path, then returns whatever setUrlParams gives for
	 * that URL and null.
	 */
	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.changeBankCardApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
