/*
 * Points the base POST task at the joinVIPForTeacherPageApi endpoint with the progress-dialog flag
 * true; unlike the join task, it adds no uuid or token parameters here and leaves reply handling
 * to others.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 2.35得到进入加入VIP页面数据(学生端）
 */
public abstract class MyApiJoinVIPForTeacherPageAt extends MyHttpBasePostAsyncTask {

    public MyApiJoinVIPForTeacherPageAt(Context context) {
        super(context, "2.35得到进入加入VIP页面数据(学生端）");
    }

    @Override
    protected String getUrl() {
        String url = MyServletUrls.UrlAddress + MyServletUrls.joinVIPForTeacherPageApi_api;
        return setUrlParams(url, null);
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return true;
    }

}
