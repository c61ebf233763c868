/*
 * Points the base POST task at the myPointsLogsApi endpoint and reports false for its
 * progress-dialog flag; it adds no request parameters or reply handling, leaving both to the base
 * task or to subclasses.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 2.39获取对应uid用户的积分记录(通用）
 */
public abstract class MyApiJiFenJiLuApiAt extends MyHttpBasePostAsyncTask {

    public MyApiJiFenJiLuApiAt(Context context) {
        super(context, "2.39获取对应uid用户的积分记录(通用）  ");
    }

    @Override
    protected String getUrl() {
        String url = MyServletUrls.UrlAddress + MyServletUrls.myPointsLogsApi_api;
        return setUrlParams(url, null);
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }

}
