/*
 * Abstract POST async task aimed at the selectQuestionsForMineApi_api endpoint; it can run only
 * through a subclass.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiSelectQuestionsForMineAt extends MyHttpBasePostAsyncTask {

	public MyApiSelectQuestionsForMineAt(Context context) {
		super(context, " 获取问题列表 API");
	}
	
	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.selectQuestionsForMineApi_api;
		return setUrlParams(url, null);
	}

	/**
	 * Always true, so the progress dialog flag is on for this request.
	 */
	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
