/*
 * Posts the session uuid and token from MyAppLication to selectNoticesApi.api under the current
 * UrlAddress, without a progress dialog.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: MyApiBannerAT
 * @Description: 到公告栏
 */
public abstract class MyApiBannerAT extends MyHttpBasePostAsyncTask {

	public MyApiBannerAT(Context context) {
		super(context, "2.87搜索得到首页公告栏内容（学生）");
	}
	
	@Override
	protected String getUrl() {
		// The class name says banner, but the endpoint is selectNoticesApi_api; search for that
		// field, not for a banner endpoint, when tracing the server call.
		String url = MyServletUrls.UrlAddress + MyServletUrls.selectNoticesApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return false;
	}
		
	@Override
	protected Map<String, Object> getMapRequest() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uuid", MyAppLication.getUuId());
		params.put("token", MyAppLication.getToKen());
		return params;
	}

}
