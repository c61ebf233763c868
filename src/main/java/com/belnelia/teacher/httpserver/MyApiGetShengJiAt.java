/*
 * Targets the selectProvincesApi_api path under MyServletUrls.UrlAddress with the progress dialog
 * flag on. It posts the session uuid and token, both read from MyAppLication.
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
 * @ClassName: MyApiGetShengJiAt
 * @Description: 2.68得到省级信息列表(通用）
 * 
 */
public abstract class MyApiGetShengJiAt extends MyHttpBasePostAsyncTask {

	public MyApiGetShengJiAt(Context context) {
		super(context, "2.68得到省级信息列表(通用）");
	}

	@Override
	protected String getUrl() {
		String urlString = MyServletUrls.UrlAddress
				+ MyServletUrls.selectProvincesApi_api;
		return setUrlParams(urlString, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

	@Override
	protected Map<String, Object> getMapRequest() {
		// Exactly two keys are sent. Both values are read when getMapRequest is called, so the map
		// reflects the current session at that moment.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uuid", MyAppLication.getUuId());
		params.put("token", MyAppLication.getToKen());
		return params;
	}

}
