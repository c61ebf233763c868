/*
 * Points the base POST task at the displayCoachsApi endpoint and reports true for its
 * progress-dialog flag; request parameters and reply handling are not set here and come from the
 * base task or subclasses.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 113 获取金题辅导页面的数据（通用）
 */
public abstract class MyApiJinTiFuDaoListAt extends MyHttpBasePostAsyncTask {

    public MyApiJinTiFuDaoListAt(Context context) {
        super(context, " 113 获取金题辅导页面的数据（通用）");
    }

    @Override
    protected String getUrl() {
        String url = MyServletUrls.UrlAddress + MyServletUrls.displayCoachsApi_api;
        return setUrlParams(url, null);
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return true;
    }

}
