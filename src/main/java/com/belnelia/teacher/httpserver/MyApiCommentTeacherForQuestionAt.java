/*
 * Configures MyHttpBasePostAsyncTask to target the commentTeacherForQuestionApi_api path under
 * MyServletUrls.UrlAddress with the progress dialog flag on. The class is abstract, so callers
 * must use a subclass of it.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * @ClassName: MyApiCommentTeacherForQuestionAt
 * @Description: 学生在问题结束后点评老师 API
 * 
 */
public abstract class MyApiCommentTeacherForQuestionAt extends
		MyHttpBasePostAsyncTask {

	public MyApiCommentTeacherForQuestionAt(Context context) {
		super(context, " 学生在问题结束后点评老师 API");
	}

	@Override
	protected String getUrl() {
		String urlString = MyServletUrls.UrlAddress
				+ MyServletUrls.commentTeacherForQuestionApi_api;
		// setUrlParams gets null as its second argument, as in the sibling endpoint classes, so
		// this class adds no parameters to the URL.
		String url = setUrlParams(urlString, null);
		return url;
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
