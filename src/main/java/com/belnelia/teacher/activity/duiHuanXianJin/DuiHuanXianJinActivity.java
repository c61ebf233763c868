/*
 * Lets the user trade points for cash through one amount field and a confirm button. A tap runs
 * verifyThePoints, which parses the amount into mLongPoints and checks it against the stored
 * balance. Only an amount that passes opens a confirmation dialog, whose positive button calls
 * getMoney. getMoney sends uuid, token and mLongPoints to the server; on success it saves the
 * returned balance, reloads mMyUserDbInfo and asks the hosting tab activity to refresh.
 * mLongPoints is the state shared by validation and the request, so validation must run before
 * getMoney.
 */
package com.belnelia.teacher.activity.duiHuanXianJin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.duiHuan.DuiHuanTabActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.httpserver.MyApiGetMoneyApiAt;
import com.belnelia.teacher.javabean.DuiHuanXianJinJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.dialog.MyBuilderText;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 学分兑换现金
 */
public class DuiHuanXianJinActivity extends MyBaseActivity {
    
    private EditText mEdit_count;
    private Button mBtn_Ok;
    /**
     * Latest stored user record; its mLong_points is the balance verifyThePoints checks against,
     * and it is reloaded after a successful exchange.
     */
    private MyUserDbInfo mMyUserDbInfo = null;
    /**
     * Amount parsed by verifyThePoints and sent by getMoney; it is written even when a check
     * fails, but getMoney is reached only after all checks pass.
     */
    private long mLongPoints = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duihuan_xiamjin);
        
        myFindView();
        myInitData();
        mySetView();
        myOnClick();
    }

    @Override
    protected void myFindView() {
        mEdit_count = (EditText)findViewById(R.id.dialog_item_set_gift_info_edit_count);
        mBtn_Ok = (Button)findViewById(R.id.dialog_item_set_gift_info_btn_ok);
    }

    @Override
    protected void myInitData() {
        mMyUserDbInfo = new MyUserDbInfo();
        mMyUserDbInfo.myGetUserInfoLast();
    }

    @Override
    protected void mySetView() {
        
    }

    @Override
    protected void myOnClick() {
        mBtn_Ok.setOnClickListener(this);
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_item_set_gift_info_btn_ok:
                String strTemp = mEdit_count.getText().toString().trim();
                // The dialog is built only for an amount that passes every check; a failing amount
                // has already shown its own toast.
                if(verifyThePoints(strTemp)) {
                    new MyBuilderText(mContext) {
                        
                        @Override
                        public ItemDataMyBuilderText setItemDataMyBuilderText() {
                            ItemDataMyBuilderText itemDataMyBuilderText = new ItemDataMyBuilderText();
                            itemDataMyBuilderText.myMsg = "确定要做兑换现金吗？";
                            itemDataMyBuilderText.myOk = "确定";
                            itemDataMyBuilderText.myCancel = "取消";
                            return itemDataMyBuilderText;
                        }
                    }.setPositiveButton(new DialogInterface.OnClickListener() {
            
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getMoney();
                        }
                    }).setNegativeButton(null).create().show();
                }
                break;

            default:
                break;
        }
        
    }
    
    /**
     * Returns true only when the text parses as a long that is within the balance, at least 3000
     * and a multiple of 1000. Checks run in that order and stop at the first failure with one
     * toast; e.g. with a balance of 4000, 5000 fails the balance check, 2000 the minimum, 3500 the
     * multiple, and 3000 passes.
     */
    private boolean verifyThePoints(String strTemp) {
        boolean isVerify = false;
        try {
            // Empty or non-numeric text throws NumberFormatException and lands in the catch; a
            // negative number parses, then fails the minimum check.
            mLongPoints = Long.parseLong(strTemp);
            if(mLongPoints > mMyUserDbInfo.mLong_points) {
                MyToast.showToast("您的学分不足，马上去答题赚学分吧！");
                
            }else if(mLongPoints < 3000) {
                MyToast.showToast("兑换学分最低3000学分起兑！");
            }else if(mLongPoints%1000 != 0) {
                MyToast.showToast("请输入1000的倍数！");
            }else {
                isVerify = true;
            }
        } catch (NumberFormatException e) {
            MyToast.showToast("请输入正确的数据！");
        }
        
        return isVerify;
    }
    
    private void getMoney() {
        new MyApiGetMoneyApiAt(mContext) {

            @Override
            protected Map<String, Object> getMapRequest() {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("uuid", MyAppLication.getUuId());  
                params.put("token", MyAppLication.getToKen());
                params.put("points", mLongPoints);
                return params;
            }

            @Override
            protected void result(String result) {
                // An empty result is ignored with no message to the user.
                if (!MyString.isEmptyStr(result)) {
                    MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
                            new MyBaseJavaBeanCallBack<DuiHuanXianJinJavaBean>() {
                                @Override
                                public void onSuccess(DuiHuanXianJinJavaBean data) {
                                    if (data != null) {
                                        switch (data.code) {
                                            case 1:
                                                MyLog.d(this, "兑换后学分："+data.points);
                                                MyToast.showToast("兑换成功！兑换后学分："+data.points);
                                                MyUserDbInfo myUserDbInfo =new MyUserDbInfo();
                                                // The returned balance is written to the store
                                                // first; only if that write reports success is the
                                                // cached record reloaded and the parent told to
                                                // update.
                                                if(myUserDbInfo.mySetUserInfoLastXueFen(data.points)) {
                                                    mMyUserDbInfo.myGetUserInfoLast();
                                                    try{
                                                        // The cast works only when this screen is hosted in
                                                        // DuiHuanTabActivity; otherwise the exception is
                                                        // caught and printed, and the amount field keeps its
                                                        // text.
                                                        DuiHuanTabActivity myParentActivity = (DuiHuanTabActivity)getParent();
                                                        myParentActivity.onChangeXueFen();
                                                        mEdit_count.setText("");
                                                    }catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                break;
                                            // Both -38 and any other code only show the server's
                                            // message, and no local state changes.
                                            case -38:
                                                MyToast.showToast(data.message);
                                                break;

                                            default:
                                                MyToast.showToast(data.message);
                                                break;
                                        }
                                    }
                                }
                                
                                @Override
                                public void onFailure(int errorCode, String errorString) {
                                    // Failures are only logged; the user sees no toast.
                                    MyLog.i(this,"onFailure————errorCode:"+errorCode+",errorString:"+errorString);
                                }
                            });
                }
                
            }
            
        }.execute("");
    }

}
