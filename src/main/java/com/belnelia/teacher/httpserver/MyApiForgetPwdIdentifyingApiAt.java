/*
 * Targets the forgetPwdIdentifyingApi_api path under MyServletUrls.UrlAddress through
 * MyHttpBasePostAsyncTask, with the progress dialog flag on. It defines no request fields or reply
 * handling of its own.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiForgetPwdIdentifyingApiAt extends
		MyHttpBasePostAsyncTask {

	public MyApiForgetPwdIdentifyingApiAt(Context context) {
		super(context, " 用短信找回密码时获取验证码 API");
	}

	@Override
	protected String getUrl() {
		String urlString = MyServletUrls.UrlAddress
				+ MyServletUrls.forgetPwdIdentifyingApi_api;
		String url = setUrlParams(urlString, null);
		return url;
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
