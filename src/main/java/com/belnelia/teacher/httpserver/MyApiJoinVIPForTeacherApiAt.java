/*
 * Posts to the joinVIPForTeacherApi endpoint, reporting true for the progress-dialog flag and
 * sending only the stored uuid and token. The reply is not handled here, so that falls to the base
 * task or to subclasses.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 2.36加入VIP(学生端）
 */
public abstract class MyApiJoinVIPForTeacherApiAt extends MyHttpBasePostAsyncTask {

    public MyApiJoinVIPForTeacherApiAt(Context context) {
        super(context, "2.36加入VIP(学生端）");
    }

    @Override
    protected String getUrl() {
        String url = MyServletUrls.UrlAddress + MyServletUrls.joinVIPForTeacherApi_api;
        return setUrlParams(url, null);
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return true;
    }

    @Override
    protected Map<String, Object> getMapRequest() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Both values are read from the application object each time the parameters are built;
        // nothing here checks them for null or empty.
        params.put("uuid", MyAppLication.getUuId());
        params.put("token", MyAppLication.getToKen());
        return params;
    }

}
