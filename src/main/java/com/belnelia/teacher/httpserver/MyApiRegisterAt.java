/*
 * An abstract request task for the registerApi_api endpoint that shows a progress dialog while it
 * runs.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiRegisterAt extends MyHttpBasePostAsyncTask {

	public MyApiRegisterAt(Context context) {
		super(context, "注册 API");
	}

	@Override
	protected String getUrl() {
		// The shared server address plus this endpoint's path, passed through setUrlParams with
		// null as the second argument.
		String strUrl = MyServletUrls.UrlAddress + MyServletUrls.registerApi_api;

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
