/*
 * Posts to changeTurnPushStatusApi.api under the current UrlAddress with no progress dialog;
 * unlike the acquire task it defines no getMapRequest, so any parameters come from the superclass
 * or a subclass.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 2.84更改轮盘（全盘）推送免打扰设置（老师）	changeTurnPushStatusApi.api
 */
public abstract class MyApiChangeTurnPushStatusApiAt extends MyHttpBasePostAsyncTask {
	public MyApiChangeTurnPushStatusApiAt(Context context) {
		super(context, "2.84更改轮盘（全盘）推送免打扰设置（老师）");
	}
	
	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.changeTurnPushStatusApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return false;
	}
}
