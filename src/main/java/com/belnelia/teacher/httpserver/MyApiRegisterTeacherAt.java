/*
 * An abstract request task for the registerTeacherApi_api endpoint that shows a progress dialog;
 * callers use a subclass of it.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiRegisterTeacherAt extends MyHttpBasePostAsyncTask {

	public MyApiRegisterTeacherAt(Context context) {
		super(context, "102 手机端老师注册（新版接口）（老师）");
	}

	@Override
	protected String getUrl() {
		// The shared server address plus this endpoint's path, passed through setUrlParams with
		// null as the second argument.
		String strUrl = MyServletUrls.UrlAddress + MyServletUrls.registerTeacherApi_api;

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
