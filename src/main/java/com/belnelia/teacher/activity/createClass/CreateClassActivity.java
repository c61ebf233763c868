/*
 * Creates a class from a typed name, a chosen grade part and grade, and a subject. myInitData
 * seeds those choices from the last stored user record. mySetView shows them in CreateClassView's
 * rows, and the row pickers overwrite them through callbacks. On confirm, setCreateClass checks
 * the choices and sends an add-class request. A reply with code 1 stores the returned class status
 * and finishes with RESULT_OK. The three selection fields are the state shared between the
 * seeding, the pickers and the request builder.
 */
package com.belnelia.teacher.activity.createClass;

import android.os.Bundle;
import android.view.View;

import com.belnelia.teacher.R;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.httpserver.MyApiApplyAddClassApiAt;
import com.belnelia.teacher.javabean.CreateClassJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.json.MyGradeUtils;
import com.belnelia.utils.json.MySubjectUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

public class CreateClassActivity extends MyBaseActivity {
    private CreateClassView mCreateClassView = null;
    private MyUserDbInfo mMyUserDbInfo = null;
    /**
     * Selections use "" or "-1" for grade ids and -1 for the subject to mean "not chosen";
     * setCreateClass rejects any of these.
     */
    private String mStrGradeId = "";
    private String mStrGradePartId = "";
    private long mLongSubjectId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_class);

        myFindView();
        myInitData();
        mySetView();
        myOnClick();
    }



    @Override
    protected void myFindView() {
        // The view is built first, in myFindView, because mySetView and the picker callbacks write
        // into its edit rows.
        mCreateClassView = new CreateClassView(mActivity, mContext) {
            @Override
            protected void onXueLingDuan() {
                MyGradeUtils.getGrade(mContext, new MyGradeUtils.SetGradeCallBack() {
                    @Override
                    public void callBackInfo(MyGradeUtils.MySelectGradeInfo _bean) {
                        // A null pick leaves the previous grade selection and the displayed text
                        // unchanged.
                        if (_bean != null) {
                            mStrGradeId = _bean.mStrGradeId;
                            mStrGradePartId = _bean.mStrGradePartId;
                            mCreateClassView.mMyIncludeXueLinDuan.getMiddleEdit().setText(_bean.mStrName);
                        }

                    }
                });
            }

            @Override
            protected void onQueDing(String _strName) {
                setCreateClass(_strName);
            }

            @Override
            protected void onSubject() {
                MySubjectUtils.getSubject(mContext, new MySubjectUtils.SetSubjectCallBack() {
                    @Override
                    public void callBackInfo(MySubjectUtils.MySelectSubjectInfo _bean) {
                        // Unlike the grade callback, this one reads _bean without a null check.
                        mLongSubjectId = _bean.subjectId;
                        mCreateClassView.mMyIncludeXueKe.getMiddleEdit().setText(_bean.name);
                    }
                });
            }

        };
    }

    @Override
    protected void myInitData() {
        mMyUserDbInfo = new MyUserDbInfo();
        mMyUserDbInfo.myGetUserInfoLast();
        mLongSubjectId = mMyUserDbInfo.mLong_teacher_subjectId;
        // The long ids become strings by concatenation, so a stored -1 turns into "-1", which the
        // validation in setCreateClass treats as unselected.
        mStrGradePartId = mMyUserDbInfo.mLong_gradePartId + "";
        mStrGradeId = mMyUserDbInfo.mLong_gradeId + "";

    }



    @Override
    protected void mySetView() {

        // The label is the grade-part name followed by the grade name. When only the part is
        // known, " **" stands in for the grade, and when the part is -1 the row keeps its hint.
        if (mMyUserDbInfo.mLong_gradePartId != -1) {
            String _strGradePartName = MyGradeUtils.getGradePartName(mMyUserDbInfo.mLong_gradePartId);
            String _strGradeName = " **";
            if (mMyUserDbInfo.mLong_gradeId != -1) {
                _strGradeName = MyGradeUtils.getGradeName(mMyUserDbInfo.mLong_gradePartId, mMyUserDbInfo.mLong_gradeId);

            }
            mCreateClassView.mMyIncludeXueLinDuan.getMiddleEdit().setText(_strGradePartName + _strGradeName);
        }
        if (mMyUserDbInfo.mLong_teacher_subjectId != -1) {
            mCreateClassView.mMyIncludeXueKe.getMiddleEdit().setText(MySubjectUtils.getSubjectName(mMyUserDbInfo.mLong_teacher_subjectId));
        }

    }

    @Override
    protected void myOnClick() {

    }

    @Override
    public void onClick(View v) {

    }

    public void getCityCode() {
    }
    /**
     * Set before a request is sent and cleared when its result arrives, so repeated confirm taps
     * while one request is pending are ignored.
     */
    private boolean isRequested = false;
    private void setCreateClass(final String _strClassName) {
        // Both grade ids must be non-empty and not "-1", and a subject must be chosen, before any request is made.
        if (!MyString.isEmptyStr(mStrGradeId) && !MyString.isEmptyStr(mStrGradePartId)
                && !("-1").equals(mStrGradeId) && !("-1").equals(mStrGradePartId)
                && mLongSubjectId != -1) {

            if (!isRequested) {
                isRequested = true;

                new MyApiApplyAddClassApiAt(mContext) {
                    @Override
                    protected Map<String, Object> getMapRequest() {
                        Map<String, Object> mapReturn = new HashMap<>();
                        mapReturn.put("uuid", MyAppLication.getUuId());
                        mapReturn.put("token", MyAppLication.getToKen());
                        mapReturn.put("subjectId", mLongSubjectId);
                        mapReturn.put("gradePart", mStrGradePartId);
                        mapReturn.put("gradeId", mStrGradeId);
                        mapReturn.put("className", _strClassName);
                        return mapReturn;
                    }

                    @Override
                    protected void result(String reSultStr) {
                        // Cleared first so that every reply, including an empty one, allows
                        // another attempt.
                        isRequested = false;

                        if (!MyString.isEmptyStr(reSultStr)) {

                            // The reply is parsed into a CreateClassJavaBean. Only code 1 counts
                            // as success, and every other code only shows the server message.
                            MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(reSultStr, new MyBaseJavaBeanCallBack<CreateClassJavaBean>() {
                                @Override
                                public void onSuccess(CreateClassJavaBean data) {
                                    MyLog.i(this, "data" + data + String.valueOf(data));
                                    if (data != null) {
                                        switch (data.code) {

                                            case 1:
                                                MyToast.showToast(data.message);
                                                //成功
                                                MyUserDbInfo _userInfo = new MyUserDbInfo();
                                                // The screen finishes only if the returned class
                                                // status is saved locally. Otherwise it stays open
                                                // after the success toast.
                                                boolean isOk = _userInfo.mySetUserInfoClassStatus(data.classStatus);
                                                if (isOk) {
                                                    setResult(RESULT_OK);
                                                    finish();
                                                }
                                                break;
                                            default:
                                                MyToast.showToast(data.message);
                                                break;
                                        }
                                    }
                                }


                                @Override
                                public void onFailure(int errorCode, String errorString) {
                                    // A parse failure is only logged, so the user sees no message.
                                    MyLog.i(this, "onFailure————errorCode:" + errorCode + ",errorString:" + (errorString) + "");
                                }

                            });
                        }
                    }

                }.execute("");
            }

        } else {
            // Reached when either grade id is empty or "-1", or no subject is set; no request is
            // sent.
            MyToast.showToast("年级段或学科数据异常！");
        }


    }
}
