/*
 * Sets up a POST async task for the selectQuestionresApi_api endpoint, and the caller chooses
 * whether a progress dialog is shown.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiSelectQuestionresApiAt extends MyHttpBasePostAsyncTask {

	/**
	 * Holds the constructor's isShow flag, which getIsShowProgressDialog returns unchanged.
	 */
	private boolean mIsShow = false;
	
	
	public MyApiSelectQuestionresApiAt(Context context,boolean isShow) {
		super(context, "126获取问题内容（第六版）");
		mIsShow = isShow;
	}
	
	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.selectQuestionresApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return mIsShow;
	}

}
