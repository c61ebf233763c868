/*
 * Builds and fills an Android profile form for a teacher by binding included row widgets to views
 * in the host activity, and leaves the screen's actions to a subclass through abstract hooks. The
 * constructor loads the latest stored user info, binds each row, and decides which rows take typed
 * text and which only react to taps. setPersonalData later copies a PersonalDataJavaBean into
 * those rows and records the grade-part and subject ids in public fields. The grade and subject
 * pickers overwrite the same fields. The host layout must contain every referenced id, because
 * each lookup result is used directly.
 */
package com.belnelia.teacher.activity.personalData;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.teacher.R;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.inculde.MyIncludeLayoutSelectPhoto;
import com.belnelia.teacher.inculde.MyIncludeLayoutSelectSex;
import com.belnelia.teacher.inculde.MyIncludeLayoutTvTvIv;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.javabean.AreasJavaBean;
import com.belnelia.teacher.javabean.PersonalDataJavaBean;
import com.belnelia.teacher.utils.color.MyColor;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.imageview.RoundedImageView;
import com.belnelia.utils.includebase.MyActivityUiView;
import com.belnelia.utils.json.MyGradeUtils;
import com.belnelia.utils.json.MySubjectUtils;
import com.belnelia.utils.pop.MyPopPhotosOrImages;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.times.MyTimes;

public abstract class PersonalViewNew extends MyActivityUiView implements View.OnClickListener {

    /**
     * Holds the chosen grade-part id. It is written by the grade picker callback, and by
     * setPersonalData only when gradePart is neither "-1" nor empty. Otherwise it keeps its
     * previous value, which is 0 before anything sets it.
     */
    public int mIntGradePartId;
    /**
     * Holds the subject id. It is written by the subject picker, and unconditionally by
     * setPersonalData from data.teacher.subjectId.
     */
    public int mIntSubjectId;
    protected MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
    protected RoundedImageView mIvHeadIcon = null;
    protected MyIncludeLayoutTvTvIv mMyIncludeName = null;
    protected MyIncludeLayoutTvTvIv mMyIncludeNickName = null;
    protected MyIncludeLayoutSelectSex mMyIncludeSex = null;
    protected MyIncludeLayoutTvTvIv mMyIncludeBirthday = null;
    protected MyIncludeLayoutTvTvIv mMyIncludeJieShao = null;
    protected MyIncludeLayoutTvTvIv mMyIncludeJieDuan = null;
    protected MyIncludeLayoutTvTvIv mMyIncludeKeMu = null;
    protected MyIncludeLayoutTvTvIv mMyIncludeDiqu = null;
    protected MyIncludeLayoutTvTvIv mMyIncludeXueXiao = null;
    protected MyIncludeLayoutTvTvIv mMyIncludeJingLi = null;
    protected MyIncludeLayoutTvTvIv mMyIncludePhone = null;
    protected MyIncludeLayoutTvTvIv mMyIncludeYouXiang = null;
    protected MyIncludeLayoutSelectPhoto mMyIncludeZhengShu = null;
    /**
     * Is true while the head-photo popup is showing. The popup's show and dismiss callbacks set
     * it, and myPopHeadView reads it to avoid opening a second popup.
     */
    private boolean mIsShowPopPhoto = false;


    private MyUserDbInfo mMyUserDbInfo = null;

    public PersonalViewNew(Activity activity, Context context) {
        super(activity, context);
        mMyUserDbInfo = new MyUserDbInfo();
        mMyUserDbInfo.myGetUserInfoLast();

        // Tapping the title bar's left button calls onBack and the right button calls onQueDing.
        // After binding, the right button's background drawable is cleared so that only its text
        // shows, in MyColor.slateBlue.
        mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mMyActivity, R.id.activity_personal_data_new_include_tittle) {
            @Override
            protected String setTitle() {
                return "个人信息";
            }

            @Override
            protected void onClickLeft() {
                onBack();
            }

            @Override
            protected void onClickRight() {
                onQueDing();
            }
        };
        mMyIncludeTitle2Btn1Tv.myFindView();
        mMyIncludeTitle2Btn1Tv.getRightBtn().setBackgroundDrawable(null);
        mMyIncludeTitle2Btn1Tv.getRightBtn().setText("提交");
        mMyIncludeTitle2Btn1Tv.getRightBtn().setTextColor(MyColor.slateBlue);


        // The view is cast to RoundedImageView, so this throws ClassCastException if the layout
        // uses another view type for this id. Tapping it opens the photo popup.
        mIvHeadIcon = (RoundedImageView) mMyActivity.findViewById(R.id.activity_personal_data_new_iv_head);
        mIvHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopHeadView();
            }
        });


        // The name and nickname rows never call setEditEnabled(false), unlike the birthday, grade,
        // subject, area and phone rows, so they stay in the include's default edit state.
        mMyIncludeName = new MyIncludeLayoutTvTvIv(mMyActivity, R.id.activity_personal_data_new_include_name) {
            @Override
            protected String setTitle() {
                return "姓名";
            }

            @Override
            protected String setHint() {
                return "请填写真实姓名";
            }
        };
        mMyIncludeName.myFindView();
        mMyIncludeName.mySetSanShow(false);

        mMyIncludeNickName = new MyIncludeLayoutTvTvIv(mMyActivity, R.id.activity_personal_data_new_include_nickname) {
            @Override
            protected String setTitle() {
                return "用户名";
            }

            @Override
            protected String setHint() {
                return "请填写用户名";
            }
        };
        mMyIncludeNickName.myFindView();
        mMyIncludeNickName.mySetSanShow(false);

        mMyIncludeSex = new MyIncludeLayoutSelectSex(mMyActivity, R.id.activity_personal_data_new_include_sex) {
            @Override
            protected String setTitle() {
                return "性别";
            }

            @Override
            protected void clickSex(boolean isNv) {
                onSex(isNv);
            }
        };
        mMyIncludeSex.myFindView();


        // The birthday field is not editable. A tap only calls onBir, so any date shown after
        // binding comes from setPersonalData or from the subclass.
        mMyIncludeBirthday = new MyIncludeLayoutTvTvIv(mMyActivity, R.id.activity_personal_data_new_include_birthday) {
            @Override
            protected String setTitle() {
                return "生日";
            }

            @Override
            protected String setHint() {
                return "请选择出生年月";
            }


            @Override
            public void onClick(View view) {
                onBir();
            }
        };
        mMyIncludeBirthday.myFindView();
        mMyIncludeBirthday.setEditEnabled(false);


        mMyIncludeJieShao = new MyIncludeLayoutTvTvIv(mMyActivity, R.id.activity_personal_data_new_include_introduce) {
            @Override
            protected String setTitle() {
                return "自我介绍";
            }

            @Override
            protected String setHint() {
                return "抱歉了，我还没有做自我介绍，失礼了~";
            }
        };
        // The text field is set to multi-line and sized to two lines. The education-experience row
        // below is configured the same way.
        mMyIncludeJieShao.myFindView();
        mMyIncludeJieShao.mySetSanShow(false);
        mMyIncludeJieShao.getEdit().setSingleLine(false);
        mMyIncludeJieShao.getEdit().setLines(2);


        // A tap opens the grade chooser. Its callback stores the id in mIntGradePartId and the
        // name in the field, so the id and the visible text change together.
        mMyIncludeJieDuan = new MyIncludeLayoutTvTvIv(mMyActivity, R.id.activity_personal_data_new_include_jieduan) {
            @Override
            protected String setTitle() {
                return "阶段";
            }

            @Override
            protected String setHint() {
                return "请选择授课阶段";
            }

            @Override
            public void onClick(View view) {
                MyGradeUtils.getGradeOne(mMyContext, new MyGradeUtils.SetGradeOneCallBack() {
                    @Override
                    public void callBackInfo(MyGradeUtils.MySelectGradeOneInfo mySelectGradeOneInfo) {
                        mIntGradePartId = mySelectGradeOneInfo.id;
                        mMyIncludeJieDuan.setEditText(mySelectGradeOneInfo.name);
                    }
                });
            }
        };
        mMyIncludeJieDuan.myFindView();
        mMyIncludeJieDuan.setEditEnabled(false);


        // This works like the grade row, but through MySubjectUtils: the callback writes
        // mIntSubjectId and the visible subject name.
        mMyIncludeKeMu = new MyIncludeLayoutTvTvIv(mMyActivity, R.id.activity_personal_data_new_include_kemu) {
            @Override
            protected String setTitle() {
                return "科目";
            }

            @Override
            protected String setHint() {
                return "请选择授课科目";
            }

            @Override
            public void onClick(View view) {
                MySubjectUtils.getSubject(mMyContext, new MySubjectUtils.SetSubjectCallBack() {
                    @Override
                    public void callBackInfo(MySubjectUtils.MySelectSubjectInfo myMySelectSubjectInfo) {
                        mIntSubjectId = myMySelectSubjectInfo.subjectId;
                        mMyIncludeKeMu.setEditText(myMySelectSubjectInfo.name);
                    }
                });
            }
        };
        mMyIncludeKeMu.myFindView();
        mMyIncludeKeMu.setEditEnabled(false);


        // The area field is not editable and a tap goes to onDiQu. Its text is filled from getDiQu
        // when data is loaded.
        mMyIncludeDiqu = new MyIncludeLayoutTvTvIv(mMyActivity, R.id.activity_personal_data_new_include_diqu) {
            @Override
            protected String setTitle() {
                return "学校地区";
            }

            @Override
            protected String setHint() {
                return "请选择你的学校所在地区";
            }

            @Override
            public void onClick(View view) {
                onDiQu();
            }
        };
        mMyIncludeDiqu.myFindView();
        mMyIncludeDiqu.setEditEnabled(false);


        mMyIncludeXueXiao = new MyIncludeLayoutTvTvIv(mMyActivity, R.id.activity_personal_data_new_include_xiaoming) {
            @Override
            protected String setTitle() {
                return "校名";
            }

            @Override
            protected String setHint() {
                return "请填写你的校名";
            }
        };
        mMyIncludeXueXiao.myFindView();
        mMyIncludeXueXiao.mySetSanShow(false);


        mMyIncludeJingLi = new MyIncludeLayoutTvTvIv(mMyActivity, R.id.activity_personal_data_new_include_jingli) {
            @Override
            protected String setTitle() {
                return "教育经历";
            }

            @Override
            protected String setHint() {
                return "抱歉了，我还没有做教育经历，失礼了~";
            }
        };
        mMyIncludeJingLi.myFindView();
        mMyIncludeJingLi.mySetSanShow(false);
        mMyIncludeJingLi.getEdit().setSingleLine(false);
        mMyIncludeJingLi.getEdit().setLines(2);


        mMyIncludePhone = new MyIncludeLayoutTvTvIv(mMyActivity, R.id.activity_personal_data_new_include_phone) {
            @Override
            protected String setTitle() {
                return "手机";
            }

            @Override
            protected String setHint() {
                return "请填写你的手机号码";
            }
        };
        mMyIncludePhone.myFindView();
        mMyIncludePhone.mySetSanShow(false);
        // The phone row can only display the value that setPersonalData copies from data.user.mob,
        // because its edit is disabled.
        mMyIncludePhone.setEditEnabled(false);


        mMyIncludeYouXiang = new MyIncludeLayoutTvTvIv(mMyActivity, R.id.activity_personal_data_new_include_email) {
            @Override
            protected String setTitle() {
                return "邮箱";
            }

            @Override
            protected String setHint() {
                return "请填写你的邮箱";
            }
        };
        mMyIncludeYouXiang.myFindView();
        mMyIncludeYouXiang.mySetSanShow(false);

        // A tap on the certificate photo row goes to onTeacherCertification. Its image is loaded
        // in setPersonalData.
        mMyIncludeZhengShu = new MyIncludeLayoutSelectPhoto(mMyActivity, R.id.activity_personal_data_new_include_zhengshu) {
            @Override
            protected String setTitle() {
                return "证书";
            }

            @Override
            public void onClick(View view) {
                onTeacherCertification();
            }
        };
        mMyIncludeZhengShu.myFindView();

    }


    /**
     * Opens the photo popup anchored to the head icon only when the flag says none is showing. The
     * popup's onPopShow and onPopDismiss callbacks keep the flag current.
     */
    private void myPopHeadView() {
        if (!mIsShowPopPhoto) {
            new MyPopPhotosOrImages(mMyContext, mMyActivity, mIvHeadIcon) {
                @Override
                protected void onPopDismiss(boolean isShowPop) {
                    mIsShowPopPhoto = isShowPop;
                }

                @Override
                protected void onPopShow(boolean isShowPop) {
                    mIsShowPopPhoto = isShowPop;
                }
            }.show();
        }
    }


    /**
     * This satisfies View.OnClickListener and does nothing. Each row handles its own taps through
     * the onClick it overrides above.
     */
    @Override
    public void onClick(View v) {}

    /**
     * Requires data, data.user, data.teacher and data.areas to be non-null, because each is
     * dereferenced without a check. Numeric strings are parsed directly, so a non-numeric
     * birthday, sex or gradePart throws NumberFormatException.
     */
    public void setPersonalData(PersonalDataJavaBean data) {
        /* 头像 */
        if (!MyString.isEmptyStr(data.user.icon)) {
            // The icon is loaded only when it is non-empty, so an empty icon leaves the current
            // image in place.
            MyImageDownLoader.displayImage(data.user.icon, mIvHeadIcon, true, 2);
        }

        mMyIncludeName.setEditText(data.user.name);

        mMyIncludeNickName.setEditText(data.user.nickname);

        if (!MyString.isEmptyStr(data.user.birthday)) {
            // The birthday is stored as epoch milliseconds in a string and is formatted as
            // yyyy-MM-dd for display.
            String bir = MyTimes.getCalendarFromMillis(Long.parseLong(data.user.birthday), "yyyy-MM-dd");
            mMyIncludeBirthday.setEditText(bir);
        }

        if (!MyString.isEmptyStr(data.user.sex)) {
            // The sex string is parsed to an int and passed straight to setSex.
            mMyIncludeSex.setSex(Integer.parseInt(data.user.sex));
        }

        mMyIncludeDiqu.setEditText(getDiQu(data));

        mMyIncludeXueXiao.setEditText(data.user.school);

        mMyIncludePhone.setEditText(data.user.mob);

        // "-1" and an empty value both mean no grade part, and then neither the field nor
        // mIntGradePartId changes. For example, "3" is parsed to 3, shown through
        // getGradePartName(3) and stored as the id.
        if (!"-1".equals(data.user.gradePart) && !MyString.isEmptyStr(data.user.gradePart)) {
            int gradePart = Integer.parseInt(data.user.gradePart);
            mMyIncludeJieDuan.setEditText(MyGradeUtils.getGradePartName(gradePart));
            mIntGradePartId = gradePart;
        }

        // Unlike gradePart, the subject id is applied with no sentinel check.
        mMyIncludeKeMu.setEditText(MySubjectUtils.getSubjectName(data.teacher.subjectId));
        mIntSubjectId = data.teacher.subjectId;

        // The certificate image URL is passed on without an empty check, unlike the head icon.
        MyImageDownLoader.displayImage(data.teacher.teacherCertification, mMyIncludeZhengShu.getImageView(), true, false, 2);

        mMyIncludeYouXiang.setEditText(data.user.email);

        mMyIncludeJieShao.setEditText(data.user.info);

        mMyIncludeJingLi.setEditText(data.teacher.story);
    }

    /**
     * Linearly scans data.areas for the entry whose id equals data.user.aid. For example, with
     * areas [{id "1", name A}, {id "2", name B}] and aid "2", the result is B. With no match or an
     * empty list it returns "", and when ids repeat, the last match wins. equals is called on each
     * area's id, so a null id throws.
     */
    private String getDiQu(PersonalDataJavaBean data) {
        String diqu = "";
        for (AreasJavaBean areasJavaBean : data.areas) {
            if (areasJavaBean.id.equals(data.user.aid)) {
                diqu = areasJavaBean.name;
            }
        }
        return diqu;
    }

    /**
     * Subclass hook for a tap on the birthday row.
     */
    protected abstract void onBir();

    /**
     * Subclass hook for the sex selector. It receives the isNv flag reported by the include.
     */
    protected abstract void onSex(boolean isNv);

    /**
     * Called from the title bar's left button.
     */
    protected abstract void onBack();

    /**
     * Called from the title bar's right button.
     */
    protected abstract void onQueDing();

    /**
     * Called when the area row is tapped.
     */
    protected abstract void onDiQu();

    /**
     * Called when the certificate photo row is tapped.
     */
    protected abstract void onTeacherCertification();


}
