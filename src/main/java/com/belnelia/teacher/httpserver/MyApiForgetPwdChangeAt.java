/*
 * Targets the forgetPwdChangeApi_api path under MyServletUrls.UrlAddress through
 * MyHttpBasePostAsyncTask, with the progress dialog flag on. This class builds no request map, so
 * it adds no uuid or token.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * @ClassName: MyApiForgetPwdChangeAt
 * @Description: 通过忘记密码更改密码，并发送短信通知（通用）
 * 
 */
public abstract class MyApiForgetPwdChangeAt extends MyHttpBasePostAsyncTask {

	public MyApiForgetPwdChangeAt(Context context) {
		super(context, " 通过忘记密码更改密码，并发送短信通知（通用）   API");
	}

	@Override
	protected String getUrl() {
		String urlString = MyServletUrls.UrlAddress
				+ MyServletUrls.forgetPwdChangeApi_api;
		String url = setUrlParams(urlString, null);
		return url;
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
