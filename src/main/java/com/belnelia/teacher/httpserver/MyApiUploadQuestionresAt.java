/*
 * Abstract POST async task for the uploadQuestionresApi_api endpoint, with the progress dialog
 * flag on.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiUploadQuestionresAt extends MyHttpBasePostAsyncTask {

	public MyApiUploadQuestionresAt(Context context) {
		super(context, "2.11上传消息 API");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.uploadQuestionresApi_api;
		return setUrlParams(url, null);
	}

	/**
	 * Always true; unlike the selectQuestionresApi_api task, the caller cannot choose here.
	 */
	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
