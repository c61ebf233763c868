/*
 * Targets the editUserViewApi_api path under MyServletUrls.UrlAddress with the progress dialog
 * flag on. The only request fields are the session uuid and token, both read from MyAppLication.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @ClassName: MyApiEditUserViewAt
 * @Description: 2.14 进入修改信息页面（通用）
 * 
 */
public abstract class MyApiEditUserViewAt extends MyHttpBasePostAsyncTask {

	public MyApiEditUserViewAt(Context context) {
		super(context, "2.14 进入修改信息页面（通用）");
	}

	@Override
	protected String getUrl() {
		String urlString = MyServletUrls.UrlAddress
				+ MyServletUrls.editUserViewApi_api;
		return setUrlParams(urlString, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

	@Override
	protected Map<String, Object> getMapRequest() {
		// Both values are read each time getMapRequest runs, not captured when the task is
		// constructed.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uuid", MyAppLication.getUuId());
		params.put("token", MyAppLication.getToKen());
		return params;
	}

}
