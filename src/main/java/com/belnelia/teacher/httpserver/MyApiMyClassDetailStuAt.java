/*
 * An abstract request task for the teacherClassDetail2Api_api endpoint that shows a progress
 * dialog; callers use a subclass of it.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiMyClassDetailStuAt extends MyHttpBasePostAsyncTask {

	public MyApiMyClassDetailStuAt(Context context) {
		super(context, "107 得到包月班级信息（新版班级详情）（通用）");
	}

	@Override
	protected String getUrl() {
		// The shared server address plus this endpoint's path, passed through setUrlParams with
		// null as the second argument.
		String strUrl = MyServletUrls.UrlAddress + MyServletUrls.teacherClassDetail2Api_api;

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
