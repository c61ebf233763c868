/*
 * Points the base POST task at the lookAtCoachApi endpoint and reports true for its
 * progress-dialog flag; request parameters and reply handling are not set here and come from the
 * base task or subclasses.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 110 点击查看金题辅导详情(通用)
 */
public abstract class MyApiJinTiFuDaoDetailsAt extends MyHttpBasePostAsyncTask {

    public MyApiJinTiFuDaoDetailsAt(Context context) {
        super(context, "110 点击查看金题辅导详情(通用) ");
    }

    @Override
    protected String getUrl() {
        String url = MyServletUrls.UrlAddress + MyServletUrls.lookAtCoachApi_api;
        return setUrlParams(url, null);
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return true;
    }

}
