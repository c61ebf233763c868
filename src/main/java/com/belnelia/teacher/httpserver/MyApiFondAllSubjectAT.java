/*
 * Targets the fondAllSubjectApi_api path under MyServletUrls.UrlAddress with the progress dialog
 * flag on. It posts only the session uuid and token, both read from MyAppLication.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

import java.util.HashMap;
import java.util.Map;

// 获取学科参数
public abstract class MyApiFondAllSubjectAT extends MyHttpBasePostAsyncTask {

	public MyApiFondAllSubjectAT(Context context) {
		super(context, "2.3 进入提问界面（向在线老师提问）");
	}

	@Override
	protected String getUrl() {
		String urlString = MyServletUrls.UrlAddress
				+ MyServletUrls.fondAllSubjectApi_api;
		String url = setUrlParams(urlString, null);
		return url;
	}

	@Override
	protected Map<String, Object> getMapRequest() {
		// The map holds exactly two keys. Both values are fetched when getMapRequest runs, so a
		// token updated in MyAppLication before that point is the one sent.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uuid", MyAppLication.getUuId());
		params.put("token", MyAppLication.getToKen());
		return params;
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
