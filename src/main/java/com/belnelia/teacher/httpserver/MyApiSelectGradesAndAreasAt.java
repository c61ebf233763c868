/*
 * Posts to the grades-and-areas endpoint and parses the reply into a GradesAreasJavaBean. The
 * parse outcome goes to myOnSuccess or myOnFailure; both are empty here, so a subclass overrides
 * them to act on the result.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.teacher.javabean.domain.GradesAreasJavaBean;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.string.MyString;

public abstract class MyApiSelectGradesAndAreasAt extends MyHttpBasePostAsyncTask {

	public MyApiSelectGradesAndAreasAt(Context context) {
		super(context, "得到年级和地址（只有省一级）列表（通用）API");
	}

	@Override
	protected String getUrl() {
		String strUrl = MyServletUrls.UrlAddress + MyServletUrls.selectGradesAndAreasApi_api;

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

	@Override
	protected void result(String result) {
		// An empty reply calls neither hook, so the subclass is not told anything.
		if (!MyString.isEmptyStr(result)) {

			MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<GradesAreasJavaBean>() {

				@Override
				public void onSuccess(GradesAreasJavaBean data) {
					myOnSuccess(data);
				}

				@Override
				public void onFailure(int errorCode, String errorString) {
					myOnFailure(errorCode, errorString);
				}
			});
		}
	}

	/**
	 * Receives the error code and text from the parse callback and does nothing by default.
	 */
	protected void myOnFailure(int errorCode, String errorString) {

	}

	protected void myOnSuccess(GradesAreasJavaBean data) {
	}
}
