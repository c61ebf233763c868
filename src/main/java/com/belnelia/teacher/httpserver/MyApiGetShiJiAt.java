/*
 * Targets the selectAllCitiesByProvinceApi_api path under MyServletUrls.UrlAddress with the
 * progress dialog flag on. Unlike the province lookup class, it builds no uuid and token map of
 * its own.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * @ClassName: MyApiGetShiJiAt
 * @Description: 2.69得到城市级别信息列表(通用）
 * 
 */
public abstract class MyApiGetShiJiAt extends MyHttpBasePostAsyncTask {

	public MyApiGetShiJiAt(Context context) {
		super(context, "2.69得到城市级别信息列表(通用）");
	}

	@Override
	protected String getUrl() {
		String urlString = MyServletUrls.UrlAddress
				+ MyServletUrls.selectAllCitiesByProvinceApi_api;
		return setUrlParams(urlString, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
