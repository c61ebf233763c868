/*
 * Shows a confirmation screen for a teacher VIP order and submits it. onCreate finds the views,
 * reads the intent extras and starts the price request, then fills the static labels and a
 * 30-minute countdown, and finally wires clicks; mySetView reads mIntTime and mStrNickName, so
 * myInitData must run before it. The price response fills the list and passcode prices according
 * to mIntTime. The next button sends the join request only while isAgreement, which the checkbox
 * listener keeps in step, is true; on success it shows the remaining credits and stores them
 * through MyUserDbInfo.
 */
package com.belnelia.teacher.activity.VipDingDan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.registerAgreement.RegisterAgreementActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.httpserver.MyApiJoinVIPForTeacherApiAt;
import com.belnelia.teacher.httpserver.MyApiJoinVIPForTeacherPageAt;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.javabean.JoinVIPForTeacherJavaBean;
import com.belnelia.teacher.javabean.JoinVipForTeacherPageJavaBean;
import com.belnelia.teacher.utils.color.MyColor;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.textview.MyTextView;
import com.belnelia.utils.textview.MyTextViewSetSpan;
import com.belnelia.utils.times.MyCountdownView;
import com.belnelia.utils.times.MyTimes;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

public class VipDingDanActivity extends MyBaseActivity {

    /**
     * Title-bar helper bound to the included layout; its views exist only after its own myFindView
     * has run.
     */
    private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;

    private TextView mTv_GuoShi = null;
    private TextView mTv_Name = null;
    private TextView mTv_ShiChang = null;
    private TextView mTv_JiaGe = null;
    private TextView mTv_MiLiJia = null;
    private TextView mTv_DingDanHao = null;
    private TextView mTv_ChuangJianShiJian = null;
    private TextView mTv_VipFuWu = null;
    private CheckBox mCb_agreement = null;
    private TextView mTv_agreement = null;
    private Button mBtn_next = null;

    /**
     * Starts true to match the checkbox, which mySetView checks before attaching the listener that
     * updates this flag.
     */
    private boolean isAgreement = true;

    /**
     * 申请vip时长  1表示一个月  4表示四个月
     */
    private int mIntTime = 1;
    /**
     * Stays -1 when the intent has no "tid" extra, and is sent as "tid" in both requests either
     * way.
     */
    private int mTeacherId = -1;
    private String mStrNickName = "";
    /**
     * Passcode from the intent. When empty, the passcode price is hidden and no "code" parameter
     * is sent with the order.
     */
    private String mStrCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipdingdan);
        // Views must be found before myInitData, because the price callback writes into mTv_JiaGe
        // and mTv_MiLiJia.
        myFindView();
        myInitData();
        mySetView();
        myOnClick();
    }

    @Override
    protected void myFindView() {
        // The anonymous subclass only supplies the title text; the helper's own myFindView must
        // follow before setVisibilityRight is used in mySetView.
        mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_vipdingdan_include_tittle) {
            @Override
            protected String setTitle() {
                return "Vip订单";
            }
        };
        mMyIncludeTitle2Btn1Tv.myFindView();

        mTv_GuoShi = (TextView) findViewById(R.id.activity_vipdingdan_tv_guoshi);

        mTv_Name = (TextView) findViewById(R.id.activity_vipdingdan_tv_name);

        mTv_ShiChang = (TextView) findViewById(R.id.activity_vipdingdan_tv_shichang);

        mTv_JiaGe = (TextView) findViewById(R.id.activity_vipdingdan_tv_jiage);

        mTv_MiLiJia = (TextView) findViewById(R.id.activity_vipdingdan_tv_milingjia);

        mTv_DingDanHao = (TextView) findViewById(R.id.activity_vipdingdan_tv_dingdanhao);

        mTv_ChuangJianShiJian = (TextView) findViewById(R.id.activity_vipdingdan_tv_chuangjianshijian);

        mTv_VipFuWu = (TextView) findViewById(R.id.activity_vipdingdan_tv_vipfuwu);

        mCb_agreement = (CheckBox) findViewById(R.id.activity_vipdingdan_checkbox);

        mTv_agreement = (TextView) findViewById(R.id.activity_vipdingdan_text_agrement);

        mBtn_next = (Button) findViewById(R.id.activity_vipdingdan_next_btn);

    }


    /**
     * Counts down from time milliseconds, ticking every 1000 ms, and writes "请在 " + minutes + the
     * closing suffix into mTv_GuoShi. For example, 1800000 ms starts at 30 minutes. The stop
     * callback is empty, so nothing further happens on screen when the count reaches zero.
     */
    private void setGuoShi(long time) {
        new MyCountdownView(time, 1000, mTv_GuoShi) {
            @Override
            protected boolean setShowFen() {
                return true;
            }

            @Override
            protected String getTimeNextStr() {
                return " 分钟内付款，过时订单会自动关闭哟！";
            }

            @Override
            protected String getTimeLastStr() {
                return "请在 ";
            }

            @Override
            protected MyCountdownView.MyTimeCallBack getMyTimeCallBack() {
                return new MyTimeCallBack() {
                    @Override
                    public void stop() {
                    }
                };
            }
        }.start();
    }

    @Override
    protected void myInitData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra is read only when present, so a missing one keeps its field default (1
            // month, tid -1, empty name and code).
            if (intent.hasExtra("time")) {
                mIntTime = intent.getIntExtra("time", 1);
            }
            if (intent.hasExtra("tid")) {
                mTeacherId = intent.getIntExtra("tid", -1);
            }
            if (intent.hasExtra("name")) {
                mStrNickName = intent.getStringExtra("name");
            }
            if (intent.hasExtra("code")) {
                mStrCode = intent.getStringExtra("code");
            }
        }

        // Started after the extras are read, because the request sends mTeacherId.
        getJoinVipForTeacherPage();
    }


    /**
     * 获取确认报名页面的价格信息
     */
    private void getJoinVipForTeacherPage() {
        new MyApiJoinVIPForTeacherPageAt(mContext) {
            @Override
            protected Map<String, Object> getMapRequest() {
                Map<String, Object> params = new HashMap<>();
                params.put("uuid", MyAppLication.getUuId());
                params.put("token", MyAppLication.getToKen());
                params.put("tid", mTeacherId);
                return params;
            }

            @Override
            protected void result(String result) {
                // An empty response leaves the price views unchanged.
                if (MyString.isEmptyStr(result)) {
                    return;
                }
                MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(
                        result, new MyBaseJavaBeanCallBack<JoinVipForTeacherPageJavaBean>() {
                            @Override
                            public void onSuccess(JoinVipForTeacherPageJavaBean data) {
                                if (data == null) {
                                    return;
                                }
                                // Code 1 is success; any other code shows the server message as a
                                // toast.
                                switch (data.code) {
                                    case 1:
                                        // Only 1 and 4 are handled; any other duration leaves both
                                        // price views with their layout text.
                                        switch (mIntTime) {
                                            case 1:
                                                mTv_JiaGe.setText(data.oneMonth + " 学分/月");
                                                mTv_MiLiJia.setText("密令价：" + data.oneMonthPreference + " 学分/月");
                                                break;
                                            case 4:
                                                mTv_JiaGe.setText(data.fourMonths + " 学分/月");
                                                mTv_MiLiJia.setText("密令价：" + data.fourMonthsPreference + " 学分/月");
                                                break;
                                        }
                                        // Strike-through is applied again after the text is
                                        // replaced, marking the list price as superseded.
                                        MyTextView.setZhongHuaXian(mTv_JiaGe);
                                        // Without a passcode the passcode price is not relevant,
                                        // so its row is removed from the layout.
                                        if (MyString.isEmptyStr(mStrCode)) {
                                            mTv_MiLiJia.setVisibility(View.GONE);
                                        }
                                        break;
                                    default:
                                        MyToast.showToast(data.message);
                                        break;
                                }
                            }

                            // A failed price request shows nothing to the user.
                            @Override
                            public void onFailure(int errorCode, String errorString) {

                            }
                        });
            }
        }.execute("");
    }

    /**
     * 确认报名页面提交申请
     */
    private void getJoinVIPForTeacher() {
        new MyApiJoinVIPForTeacherApiAt(mContext) {

            @Override
            protected Map<String, Object> getMapRequest() {
                Map<String, Object> params = new HashMap<>();
                params.put("uuid", MyAppLication.getUuId());
                params.put("token", MyAppLication.getToKen());
                params.put("tid", mTeacherId);
                // The duration from the intent, 1 or 4 as described above, is sent as the number
                // of months.
                params.put("months", mIntTime);
                // "code" is added only when a passcode exists, so an empty passcode produces no
                // parameter at all.
                if (!MyString.isEmptyStr(mStrCode)) {
                    params.put("code", mStrCode);
                }
                return params;
            }

            @Override
            protected void result(String result) {
                if (MyString.isEmptyStr(result)) {
                    return;
                }
                MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<JoinVIPForTeacherJavaBean>() {
                    @Override
                    public void onSuccess(JoinVIPForTeacherJavaBean data) {
                        if (data == null) {
                            return;
                        }
                        switch (data.code) {
                            case 1:
                                // points is the credit balance left after the charge, shown to the
                                // user as-is.
                                MyToast.showToast("扣费后剩余学分：" + data.points);

                                MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
                                // Writes that balance to local user info so other screens see the
                                // new credit total.
                                myUserDbInfo.mySetUserInfoLastXueFen(data.points);

                                break;
                            default:
                                MyToast.showToast(data.message);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorString) {

                    }
                });
            }
        }.execute("");
    }

    @Override
    protected void mySetView() {
        // This screen has no right-hand title action.
        mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);

        // 1800000 ms is 30 minutes, matching the countdown text telling the user to pay within
        // that time.
        setGuoShi(1800000);

        mTv_Name.setText("Vip老师：" + mStrNickName);

        // Any duration other than 4 is labelled as one month.
        mTv_ShiChang.setText("Vip时长：一个月");
        if (mIntTime == 4) {
            mTv_ShiChang.setText("Vip时长：四个月");
        }

        // Strike-through is set before the price arrives and is reapplied in the price callback.
        MyTextView.setZhongHuaXian(mTv_JiaGe);

        mTv_DingDanHao.setVisibility(View.GONE);

        // Creation time is the device's current time when the screen is built, formatted to the
        // second.
        mTv_ChuangJianShiJian.setText("创建时间：" + MyTimes.getToDay("yyyy-MM-dd HH:mm:ss"));

        // Colours positions 6 to 8 of this text, where the "90" question count sits in the first
        // line.
        new MyTextViewSetSpan(mTv_VipFuWu, "1.每月解答90题 \n2.每周对Vip学生进行点评\n3.每周布置学生学习任务")
                .setForegroundColorSpan(6, 8, MyColor.coral)
                .show();

        mCb_agreement.setChecked(true);
        // Keeps isAgreement in step with the checkbox so onClick can test the flag instead of the
        // view.
        mCb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgreement = isChecked;
            }
        });
    }

    @Override
    protected void myOnClick() {
        // Both views route to this activity's onClick, which switches on the view id.
        mTv_agreement.setOnClickListener(this);
        mBtn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_vipdingdan_text_agrement:
                // Opens the agreement page; the checkbox state is not changed by it.
                startActivity(new Intent(mContext, RegisterAgreementActivity.class));
                break;
            case R.id.activity_vipdingdan_next_btn:
                // An unchecked agreement blocks submission and shows a toast instead of sending
                // the request.
                if (isAgreement == false) {
                    MyToast.showToast("请确认用户协议!");
                    break;
                }
                getJoinVIPForTeacher();
                break;
        }
    }
}
