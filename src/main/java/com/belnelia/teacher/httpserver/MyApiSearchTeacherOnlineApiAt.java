/*
 * An abstract request task for the selectTeacherOnlineForWordsApi_api endpoint, set to run without
 * a progress dialog.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiSearchTeacherOnlineApiAt extends MyHttpBasePostAsyncTask {

	public MyApiSearchTeacherOnlineApiAt(Context context) {
		super(context, " 2.22按照输入模糊搜索老师（学生） ");

	}

	@Override
	protected String getUrl() {
		String strUrl = MyServletUrls.UrlAddress + MyServletUrls.selectTeacherOnlineForWordsApi_api;

		strUrl = setUrlParams(strUrl, null);

		return strUrl;
	}

	/**
	 * 这里返回代码是否显示 ProgressDialog
	 * 
	 * @return 是否显示ProgressDialog
	 */
	@Override
	protected boolean getIsShowProgressDialog() {
		// This is the only request class in this package that returns false here, so the search
		// runs with no dialog.
		return false;
	}
}
