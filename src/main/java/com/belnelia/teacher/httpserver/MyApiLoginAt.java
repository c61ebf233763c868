/*
 * Signs a user in through two servers in turn. The app server's reply is parsed into a
 * LoginJavaBean, and on code 1 the user record is saved. A second login to the Easemob chat server
 * then starts, using the returned uid and the same password. Only after that chat login succeeds
 * is the saved record read back and copied into the cache, the application session and the
 * last-account preference, and then MainTabActivity replaces mActivity. Every failure path ends in
 * the abstract onErr, with 1 for the app-server stage and 2 for the chat stage.
 */
package com.belnelia.teacher.httpserver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.belnelia.teacher.activity.main.MainTabActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.teacher.javabean.LoginJavaBean;
import com.belnelia.teacher.utils.CacheUtils;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.preference.MySPLastLoginAccount;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

public abstract class MyApiLoginAt extends MyHttpBasePostAsyncTask {

    /**
     * The account is used only when it is written to the last-login preference; the password is
     * reused for the chat login and cached once that login succeeds.
     */
    private String mStrAccount, mStrPassword;
    /**
     * Its UI thread runs the final steps, and it is finished after MainTabActivity starts, so it
     * must be non-null by the time the chat login succeeds.
     */
    private Activity mActivity = null;

    public MyApiLoginAt(Context context, Activity myActivity, String strAccount, String strPasswprd) {
        super(context, " 2.2登陆 API");
        this.mActivity = myActivity;
        mStrAccount = strAccount;
        mStrPassword = strPasswprd;
    }

    @Override
    protected String getUrl() {
        String strUrl = MyServletUrls.UrlAddress + MyServletUrls.loginApi_api;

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
        // An empty reply counts as an app-server failure: a toast, then onErr(1), and no chat
        // login is tried.
        if (MyString.isEmptyStr(result)) {
            MyToast.showToast("登陆服务器失败！请重新登陆");
            onErr(1);
        } else {
            MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<LoginJavaBean>() {

                @Override
                public void onSuccess(LoginJavaBean data) {
                    MyLog.i(this, "data" + data + data.toString());
                    // Only code 1 goes on to the chat login; any other code, for example 0, calls
                    // onErr(1) and toasts the server's message.
                    switch (data.code) {
                        case 1:
                            MyLog.d(this,"myServer login OK,and now login HXServer ");
                            // The login data is written through a MyUserDbInfo that is released
                            // right away; toLoginHXServer later reads it back with a new instance,
                            // so this write must finish before the chat login starts.
                            MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
                            myUserDbInfo.mySetUserInfoLast(data);
                            myUserDbInfo.onDestroy();
                            // The uid becomes a string by appending an empty string, so uid 1024
                            // logs in to the chat server as "1024".
                            toLoginHXServer(data.user.uid+"");
                            break;

                        default:
                            onErr(1);
                            MyToast.showToast(data.message);
                            break;
                    }
                }

                // A reply that fails to parse is handled like an empty one.
                @Override
                public void onFailure(int errorCode, String errorString) {
                    onErr(1);
                    MyToast.showToast("登陆服务器失败！请重新登陆");
                }
            });
        }
    }

    private void toLoginHXServer(String strUid) {
        MyLog.d(this,"myServer login OK,and now login HXServer strUid:"+strUid);
        // The chat login's callbacks decide the outcome: success opens the main screen, error
        // calls onErr(2).
        EMChatManager.getInstance().login(strUid, mStrPassword,new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                MyToast.showToast("登陆成功");
                // The cache writes, session setup and screen switch all run together on
                // mActivity's UI thread.
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
                        myUserDbInfo.myGetUserInfoLast();

                        CacheUtils.putString(mContextAt, "uuid", myUserDbInfo.mStr_uuId);
                        CacheUtils.putString(mContextAt, "password", mStrPassword);
                        // The grade-part id is cached as text, so 3 is stored as "3".
                        CacheUtils.putString(mContextAt, "gradePart", "" + myUserDbInfo.mLong_gradePartId);
                        CacheUtils.putString(mContextAt, "nickName", myUserDbInfo.mStr_nickname);
                        CacheUtils.putString(mContextAt, "token", myUserDbInfo.mStr_token);

                        MyLog.d(this, "登陆聊天服务器成功！");
                        //存入登陆标识
                        MyAppLication.setUuId(myUserDbInfo.mStr_uuId);
                        MyAppLication.setToKen(myUserDbInfo.mStr_token);

                        // The account and password are saved as the last login only after both
                        // servers have accepted them.
                        MySPLastLoginAccount.getInstance().setLastLoginAccountPassWord(mStrAccount, mStrPassword);
                        //跳转页面
                        mActivity.startActivity(new Intent(mContextAt, MainTabActivity.class));

                        // Finishing mActivity after starting MainTabActivity takes the login
                        // screen off the back stack.
                        mActivity.finish();
                    }
                });

            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                MyLog.d(this, "登陆聊天服务器失败！");
                MyToast.showToast("登陆聊天服务器失败！请重新登陆");
                // This is reported as type 2 even though the app-server record was already written
                // in result.
                onErr(2);
            }

        });
    }

    /**
     * A subclass implements this; it gets 1 when the app-server step fails (empty or unparsable
     * reply, or a code other than 1) and 2 when the chat login fails.
     */
    protected abstract void onErr(int errorType);
}
