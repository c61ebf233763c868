/*
 * An abstract request task for the myClassDetail2Api_api endpoint that shows a progress dialog; it
 * differs from MyApiMyClassDetailAt only in the path and label.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiMyClassDetailNewAt extends MyHttpBasePostAsyncTask {

	public MyApiMyClassDetailNewAt(Context context) {
		super(context, "105 得到自己班级的的包月班级信息");
	}

	@Override
	protected String getUrl() {
		// The shared server address plus this endpoint's path, passed through setUrlParams with
		// null as the second argument.
		String strUrl = MyServletUrls.UrlAddress + MyServletUrls.myClassDetail2Api_api;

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
