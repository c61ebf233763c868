/*
 * An abstract request task for the myClassDetailApi_api endpoint that shows a progress dialog
 * while it runs; callers use a subclass of it.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiMyClassDetailAt extends MyHttpBasePostAsyncTask {

	public MyApiMyClassDetailAt(Context context) {
		super(context, "2.61得到自己班级的的包月班级信息（老师端） ");
	}

	@Override
	protected String getUrl() {
		// Built from the shared server address plus this endpoint's path, then passed through
		// setUrlParams with null as the second argument.
		String strUrl = MyServletUrls.UrlAddress + MyServletUrls.myClassDetailApi_api;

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
		return true;
	}
}
