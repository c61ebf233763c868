/*
 * Settings screen. onCreate builds five labelled rows and a logout button, creates the share
 * helper, hides the title's right control and wires up the clicks, in that order. Four rows start
 * other activities, and the share row opens the share panel through ShareUtils. The logout button
 * routes to this activity's onClick, which asks for confirmation before sending the logout
 * request. Results from started activities are passed to the Umeng SSO handler so that share
 * sign-in can finish.
 */
package com.belnelia.teacher.activity.set;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.about.AboutActivity;
import com.belnelia.teacher.activity.problemAgreement.ProblemAgreementActivity;
import com.belnelia.teacher.activity.resetpw.ResetPassWordActivity;
import com.belnelia.teacher.activity.version.VersionActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.httpserver.MyApiLogoutAt;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.inculde.MyIncludeTvTvIvLayout;
import com.belnelia.teacher.utils.share.ShareUtils;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.dialog.MyBuilderText;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @ClassName: setActivity
 * @Description:TODO(设置)
 * 
 */
public class setActivity extends MyBaseActivity {
    /**
     * Created in myInitData. The share click and onActivityResult both dereference it, so it must
     * exist before either one runs.
     */
    private ShareUtils mShareUtils = null;
    private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
    private MyIncludeTvTvIvLayout myIncludeAbout = null;
    private MyIncludeTvTvIvLayout myIncludeProblem = null;
    private MyIncludeTvTvIvLayout myIncludeVersion = null;
    private MyIncludeTvTvIvLayout myIncludePw = null;
    private MyIncludeTvTvIvLayout myIncludeShare = null;
    
    /**
     * The button is registered with this activity as its listener. onClick(View) ignores which
     * view was clicked and always shows the logout dialog.
     */
    private Button mBtnLogout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are looked up first, then data is set up, and the click
        // handlers are attached last, after mShareUtils exists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        myFindView();
        myInitData();
        mySetView();
        myOnClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * SSO授权回调
         */

        UMSsoHandler ssoHandler = mShareUtils.getContentService().getConfig().getSsoHandler(requestCode);
        // getSsoHandler gives null for request codes it has no handler for. Such results are left
        // to the superclass call above.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }

    @Override
    protected void myFindView() {
        // The anonymous subclass supplies the fixed title text. myFindView binds the included
        // title views, which mySetView later changes.
        mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_set_include_tittle) {

            @Override
            protected String setTitle() {
                return "设置";
            }

        };
        mMyIncludeTitle2Btn1Tv.myFindView();

        myIncludeAbout = new MyIncludeTvTvIvLayout(mActivity, R.id.activity_set_include_about);
        myIncludeAbout.myFindView();
        myIncludeAbout.setTitle("关于知行");
        myIncludeAbout.setHint(null);

        myIncludeProblem = new MyIncludeTvTvIvLayout(mActivity, R.id.activity_set_include_problem);
        myIncludeProblem.myFindView();
        myIncludeProblem.setTitle("常见问题");
        myIncludeProblem.setHint(null);

        myIncludeVersion = new MyIncludeTvTvIvLayout(mActivity, R.id.activity_set_include_version);
        myIncludeVersion.myFindView();
        myIncludeVersion.setTitle("版本信息");
        // Only the version row shows a hint: the installed version name, or an empty string when
        // it cannot be read.
        myIncludeVersion.setHint(getAppVersionName(mContext));

        myIncludePw = new MyIncludeTvTvIvLayout(mActivity, R.id.activity_set_include_pw);
        myIncludePw.myFindView();
        myIncludePw.setTitle("修改密码");
        myIncludePw.setHint(null);

        myIncludeShare = new MyIncludeTvTvIvLayout(mActivity, R.id.activity_set_include_share);
        myIncludeShare.myFindView();
        myIncludeShare.setTitle("分享");
        myIncludeShare.setHint(null);
        // The share row's title is drawn in its own colour, unlike the other rows.
        myIncludeShare.setTitleColor("#66aec4");
        
        mBtnLogout = (Button) findViewById(R.id.activity_set_btn_logout);
        mBtnLogout.setOnClickListener(this);
    }

    @Override
    protected void myInitData() {
        mShareUtils = new ShareUtils(mActivity, null);
    }

    private String getAppVersionName(Context context) {
        // Starting from an empty string means a failed package lookup also returns an empty
        // string.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty versionName is turned into the empty string.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    protected void mySetView() {
        // The settings title uses no right-hand control.
        mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
    }

    @Override
    protected void myOnClick() {
        // Each row's whole layout, mRl_All, is the touch target. The first four rows only start an
        // activity with no extras.
        myIncludeAbout.mRl_All.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mContext, AboutActivity.class));
            }
        });
        myIncludeProblem.mRl_All.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mContext, ProblemAgreementActivity.class));
            }
        });
        myIncludeVersion.mRl_All.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mContext, VersionActivity.class));
            }
        });
        myIncludePw.mRl_All.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mContext, ResetPassWordActivity.class));
            }
        });
        myIncludeShare.mRl_All.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the share panel using the helper created in myInitData.
                mShareUtils.openShare();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Shows a cancelable confirmation dialog whose texts are filled in by the anonymous
        // builder subclass.
        new MyBuilderText(mContext) {
            
            @Override
            public ItemDataMyBuilderText setItemDataMyBuilderText() {
                ItemDataMyBuilderText builderText = new ItemDataMyBuilderText();
                builderText.myTitle = "提示";
                builderText.myMsg = "退出后您将收不到学生提问，确定退出吗？";
                builderText.myOk = "确定";
                builderText.myCancel = "取消";
                return builderText;
            }
        }.setCancelable(true).setPositiveButton(new android.content.DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On confirm, the logout request is sent, carrying only the current uuid from
                // MyAppLication and no token.
                new MyApiLogoutAt(mContext) {
                    
                    @Override
                    protected Map<String, Object> getMapRequest() {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("uuid", MyAppLication.getUuId());
                        return map;
                    }
                }.execute("");
            }
        }).setNegativeButton(null).create().show();
    }
}
