/*
 * Posts to applyAddClassApi.api under the current UrlAddress with a progress dialog; no
 * getMapRequest override is defined here, so the parameters come from the superclass or a
 * subclass.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 2.60申请创建班级(老师端）  applyAddClassApi.api
 */
public abstract class MyApiApplyAddClassApiAt extends MyHttpBasePostAsyncTask {
	public MyApiApplyAddClassApiAt(Context context) {
		super(context, "2.60申请创建班级(老师端）");
	}
	
	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.applyAddClassApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
