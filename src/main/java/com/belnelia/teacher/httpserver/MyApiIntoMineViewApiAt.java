/*
 * Posts the stored uuid and token to the intoMineViewApi endpoint and, when the reply carries code
 * 1, hands its userlevel object to a new MyUserDbInfo before calling the subclass hook
 * toFormatView. The base task drives the calls: getUrl and getMapRequest build the request, and
 * result receives the raw reply text. A reply without code 1, or one that fails to parse, ends
 * quietly with no hook call.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;
import com.belnelia.utils.string.MyString;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进入我模块（学生端）
 */
public abstract class MyApiIntoMineViewApiAt extends MyHttpBasePostAsyncTask {

    public MyApiIntoMineViewApiAt(Context context) {
        super(context, "进入我模块（学生端）");
    }

    @Override
    protected String getUrl() {
        String url = MyServletUrls.UrlAddress + MyServletUrls.intoMineViewApi_api;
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

    @Override
    protected void result(String result) {
        if (!MyString.isEmptyStr(result)) {
            try {
                MyUserDbInfo myUserDbInfo = null;
                JSONObject resultJson = new JSONObject(result);
                // A reply with no code key keeps -1 and falls to the default branch, so nothing is
                // saved and toFormatView is not called.
                int code = -1;
                if (resultJson.has("code")) {
                    code = resultJson.getInt("code");
                }
                switch (code) {
                    case 1:
                        // getJSONObject throws JSONException when userlevel is absent; the catch
                        // below absorbs it, which skips the view hook.
                        JSONObject userlevel = resultJson.getJSONObject("userlevel");
                        // 用于保存用户自己的等级信息
                        myUserDbInfo = new MyUserDbInfo();
                        myUserDbInfo.mySetUserInfoLastMeTitleInfo(userlevel);
                        toFormatView();
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 初始化视图
     */
    protected abstract void toFormatView();

}
