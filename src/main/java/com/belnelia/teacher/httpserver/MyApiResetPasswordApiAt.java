/*
 * An abstract request task for the changePwdApi_api endpoint that shows a progress dialog while it
 * runs.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiResetPasswordApiAt extends MyHttpBasePostAsyncTask {

	public MyApiResetPasswordApiAt(Context context) {
		super(context, "95 更改密码（通用）");
	}

	@Override
	protected String getUrl() {
		// The shared server address plus this endpoint's path, passed through setUrlParams with
		// null as the second argument.
		String strUrl = MyServletUrls.UrlAddress + MyServletUrls.changePwdApi_api;

		strUrl = setUrlParams(strUrl, null);

		return strUrl;
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
