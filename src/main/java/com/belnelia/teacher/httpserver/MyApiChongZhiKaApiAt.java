/*
 * Posts to depositByCardApi.api under the current UrlAddress with a progress dialog; no
 * getMapRequest is defined here, so the parameters come from the superclass or a subclass.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 2.56通过充值卡充值（通用）  depositByCardApi.api
 */
public abstract class MyApiChongZhiKaApiAt extends MyHttpBasePostAsyncTask {
	public MyApiChongZhiKaApiAt(Context context) {
		super(context, "2.56通过充值卡充值（通用）");
	}
	
	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.depositByCardApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
