/*
 * Targets the editCoachApi_api path under MyServletUrls.UrlAddress through
 * MyHttpBasePostAsyncTask. Unlike most of its sibling endpoint classes, it returns false for the
 * progress dialog flag.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * @ClassName: MyApiEditJinTiAt
 * @Description: 109 编辑金题辅导(老师)
 * 
 */
public abstract class MyApiEditJinTiAt extends MyHttpBasePostAsyncTask {

	public MyApiEditJinTiAt(Context context) {
		super(context, "109  编辑金题辅导(老师)");
	}

	@Override
	protected String getUrl() {
		String urlString = MyServletUrls.UrlAddress
				+ MyServletUrls.editCoachApi_api;
		String url = setUrlParams(urlString, null);
		return url;
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		// False, as in the gift, cash and gift-list endpoint classes.
		return false;
	}

}
