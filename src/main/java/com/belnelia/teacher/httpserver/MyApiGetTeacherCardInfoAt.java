/*
 * Targets the intoBankChangeViewApi_api path under MyServletUrls.UrlAddress with the progress
 * dialog flag on. The request carries only the session uuid and token, both read from
 * MyAppLication.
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
 * @ClassName: MyApiGetTeacherCardInfoAt
 * @Description: 2.51获取进入银行账户修改页面的数据（通用）
 * 
 */
public abstract class MyApiGetTeacherCardInfoAt extends
		MyHttpBasePostAsyncTask {

	public MyApiGetTeacherCardInfoAt(Context context) {
		super(context, "2.51获取进入银行账户修改页面的数据（通用）");
	}

	@Override
	protected String getUrl() {
		String urlString = MyServletUrls.UrlAddress
				+ MyServletUrls.intoBankChangeViewApi_api;
		return setUrlParams(urlString, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

	@Override
	protected Map<String, Object> getMapRequest() {
		// Both values are fetched each time the map is built, so a fresh token stored in
		// MyAppLication before the call is the one sent.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uuid", MyAppLication.getUuId());
		params.put("token", MyAppLication.getToKen());
		return params;
	}

}
