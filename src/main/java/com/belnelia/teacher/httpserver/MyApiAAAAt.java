/*
 * Template request task that posts the session uuid and token from MyAppLication and shows a
 * progress dialog; as written it targets the logout endpoint, and because it is abstract it is
 * used only through a subclass.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * AAA API 快捷模板
 */
public abstract class MyApiAAAAt extends MyHttpBasePostAsyncTask {
	public MyApiAAAAt(Context context) {
		super(context, " AAA API  快捷模板");
	}

	@Override
	protected String getUrl() {
		// The endpoint here is logoutApi_api, so a task copied from this template calls logout
		// until this field is changed.
		String url = MyServletUrls.UrlAddress + MyServletUrls.logoutApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
	
	@Override
	protected Map<String, Object> getMapRequest() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uuid", MyAppLication.getUuId());
		params.put("token", MyAppLication.getToKen());
		return params;
	}
}
