/*
 * Posts the session uuid and token from MyAppLication to acquireTurnPushStatusApi.api under the
 * current UrlAddress, without a progress dialog.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 2.85获取轮盘推送状态（老师）	acquireTurnPushStatusApi.api
 */
public abstract class MyApiAcquireTurnPushStatusApiAt extends MyHttpBasePostAsyncTask {
	public MyApiAcquireTurnPushStatusApiAt(Context context) {
		super(context, "2.85获取轮盘推送状态（老师）");
	}
	
	// acquireTurnPushStatusApi.api
	@Override
	protected String getUrl() {
		// UrlAddress is read on every call, so the base set by MyServletUrlAddress.setYuMing
		// applies only if that method ran before.
		String url = MyServletUrls.UrlAddress + MyServletUrls.acquireTurnPushStatusApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return false;
	}
	
	@Override
	protected Map<String, Object> getMapRequest() {
		// A new map is built on each call, so uuid and token carry MyAppLication's values at that
		// moment rather than at construction.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uuid", MyAppLication.getUuId());
		params.put("token", MyAppLication.getToKen());
		return params;
	}
}
