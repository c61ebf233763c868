/*
 * Targets the selectAllAreaByCityApi_api path under MyServletUrls.UrlAddress through
 * MyHttpBasePostAsyncTask, with the progress dialog flag on. It builds no request map of its own,
 * so any parameters are supplied elsewhere.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * @ClassName: MyApiGetQuJiAt
 * @Description: 2.70得到区县级别信息列表(通用）
 * 
 */
public abstract class MyApiGetQuJiAt extends MyHttpBasePostAsyncTask {

	public MyApiGetQuJiAt(Context context) {
		super(context, "2.70得到区县级别信息列表(通用）");
	}

	@Override
	protected String getUrl() {
		String urlString = MyServletUrls.UrlAddress
				+ MyServletUrls.selectAllAreaByCityApi_api;
		return setUrlParams(urlString, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
