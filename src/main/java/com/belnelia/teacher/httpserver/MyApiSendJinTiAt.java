/*
 * Abstract POST async task for the sendCoachApi_api endpoint, run with the progress dialog flag
 * off.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiSendJinTiAt extends MyHttpBasePostAsyncTask {
	
	
	public MyApiSendJinTiAt(Context context) {
		super(context, "108 发出金题辅导(老师) ");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.sendCoachApi_api;
		return setUrlParams(url, null);
	}

	/**
	 * Constant false; changing it affects only this request type.
	 */
	@Override
	protected boolean getIsShowProgressDialog() {
		return false;
	}
}
