/*
 * Lets the user upload two images, an identity card and a teacher certificate, and then submit the
 * two uploaded URLs as an application. Tapping an empty slot opens a picker popup, and tapping a
 * filled slot offers viewing the image full size or deleting it. mImageView and mIntPic record
 * which slot was last tapped. onActivityResult uses them to pass the chosen image to
 * PhotoOrSelectPic, which uploads it and stores the returned URL in mStr_IdCard or
 * mStr_TeacherCard. The title bar's submit button checks both URLs and calls the apply API; on
 * code 1 it records status 1 locally, returns RESULT_OK and finishes.
 */
package com.belnelia.teacher.activity.applyTeacher;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.showBigImage.ShowBigImageActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.httpserver.MyApiApplyVipTeacherApiAt;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.pop.MyPopPhotosOrImages;
import com.belnelia.utils.pop.MyPopTwoSelect;
import com.belnelia.utils.pop.PhotoOrSelectPic;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *         资格申请界面
 */
public class ApplyTeacherActivity extends MyBaseActivity {
    private MyIncludeTitle2Btn1Tv myIncludeTitle2Btn1Tv=null;
    private ImageView mIvIdcard=null;
    /** 教师资格证 */
    private ImageView mIvTeacherCard=null;
    /** 接收图片的  ImageView 记录上 点了那张才是真选*/
    private ImageView mImageView=null;
    /**
     * Holds the uploaded URL for the identity-card slot, not a local path. Null or empty means no
     * image yet, which decides both what a tap does and whether submit goes ahead. Deleting sets
     * it back to an empty string.
     */
    private String mStr_IdCard=null;
    private String mStr_TeacherCard=null;
    /** 0 身份证 1 教师证书 */
    private int mIntPic=0;
    /** 显示对话框 界面 */
    private boolean mIsShowPopMenu=false;
    /** 删除 照片 PopMenu */
    private boolean mIsShowPopDeletePhoto=false;
    /** 图片上传 提示 */
    private ProgressDialog mProgressDialog=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_teacher);
        myFindView();
        mySetView();
    }

    @Override
    protected void myFindView() {
        myIncludeTitle2Btn1Tv=new MyIncludeTitle2Btn1Tv(mActivity, R.id.apply_teacher_include_title) {
            @Override
            protected String setTitle() {
                return "资格申请";
            }

            @Override
            protected void onClickRight() {
                // The checks run in order, so only the first missing image is reported, and
                // toApply runs only when both URLs are non-empty.
                if(MyString.isEmptyStr(mStr_IdCard)){
                    MyToast.showToast("请上传身份证信息");
                } else if (MyString.isEmptyStr(mStr_TeacherCard)) {
                    MyToast.showToast("请上传教师资格证信息");
                } else {
                    toApply();
                }
            }
        };
        myIncludeTitle2Btn1Tv.myFindView();

        mIvIdcard=(ImageView)findViewById(R.id.apply_teacher_iv_idcard);
        mIvIdcard.setOnClickListener(this);
        mIvTeacherCard=(ImageView)findViewById(R.id.apply_teacher_iv_teachercard);
        // Both images share one onClick, which tells them apart by view id.
        mIvTeacherCard.setOnClickListener(this);
    }

    @Override
    protected void mySetView() {
        myIncludeTitle2Btn1Tv.getRightBtn().setText("提交");
    }


    /**
     * 申请 接口
     * */
    private void toApply(){
        // The request is an anonymous subclass: getMapRequest supplies the parameters, result
        // receives the raw response string, and execute starts it.
        new MyApiApplyVipTeacherApiAt(mContext){
            @Override
            protected Map<String, Object> getMapRequest() {
                Map<String, Object> params = new HashMap<>();
                // uuid and token come from the application object, and the two image fields carry
                // the remote URLs returned by the uploads.
                params.put("uuid", MyAppLication.getUuId());
                params.put("token", MyAppLication.getToKen());
                params.put("identityCard", mStr_IdCard);
                params.put("teacherCertification", mStr_TeacherCard);
                return params;
            }

            @Override
            protected void result(String result) {
                MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyBaseJavaBean>() {
                    @Override
                    public void onSuccess(MyBaseJavaBean javaBean) {
                        // Only code 1 counts as success. Any other code shows the server's message
                        // and keeps the screen open so the user can submit again.
                        switch (javaBean.code){
                            case 1://申请成功
                                // The local user record is set to status 1 before the result is
                                // returned, so the caller sees the change when it gets RESULT_OK.
                                new MyUserDbInfo().mySetUserInfoClassStatus(1);
                                setResult(RESULT_OK);
                                finish();
                                break;
                            default:
                                MyToast.showToast(javaBean.message);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(int code, String status) {
                        // Any failure reported by the parser callback gets the same generic
                        // message, whatever its code and status.
                        MyToast.showToast("提交失败，请稍后重试");
                    }
                });
            }
        }.execute("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.apply_teacher_iv_idcard:
                // mImageView and mIntPic must be set before the popup or picker opens, because the
                // delete action and onActivityResult both act on whatever slot they name.
                mImageView=mIvIdcard;
                mIntPic=0;
                if(MyString.isEmptyStr(mStr_IdCard)){
                    showSelector(mIvIdcard);
                } else {
                    myDeletePhotoPop(mStr_IdCard);
                }
                break;
            case R.id.apply_teacher_iv_teachercard:
                mImageView=mIvTeacherCard;
                mIntPic=1;
                if(MyString.isEmptyStr(mStr_TeacherCard)){
                    showSelector(mIvTeacherCard);
                } else {
                    myDeletePhotoPop(mStr_TeacherCard);
                }
                break;

        }
    }
    /**
     * 显示选择布局
     * */
    private void showSelector(ImageView imageView) {
        MyPopPhotosOrImages myPopPhotosOrImages =null;
        // The flag stops a second picker from opening while one is showing; the popup's show and
        // dismiss callbacks keep it up to date.
        if(!mIsShowPopMenu) {
            myPopPhotosOrImages = new MyPopPhotosOrImages(mContext, mActivity, mIvIdcard) {

                @Override
                protected void onPopShow(boolean OpenOrClose) {
                    mIsShowPopMenu = OpenOrClose;

                }

                @Override
                protected void onPopDismiss(boolean OpenOrClose) {
                    mIsShowPopMenu = OpenOrClose;
                }

            };

            myPopPhotosOrImages.show();

        }
    }
    /** 删除图片 路径 */
    private void myDeletePhotoPop(final String path){
        // This guard works like the one in showSelector, using its own flag for the view-or-delete
        // popup.
        if(!mIsShowPopDeletePhoto){
            MyPopTwoSelect myPopTwoSelect=new MyPopTwoSelect(mContext,mActivity,mImageView) {
                @Override
                protected void onPopShow(boolean OpenOrClose) {
                    mIsShowPopDeletePhoto=OpenOrClose;
                }

                @Override
                protected void onPopDismiss(boolean OpenOrClose) {
                    mIsShowPopDeletePhoto=OpenOrClose;
                }

                @Override
                protected void clickTwo() {
                    // mIntPic picks which stored URL to clear. The image shown in mImageView goes
                    // back to the add-picture placeholder, so the slot reads as empty again.
                    switch (mIntPic){
                        case 0:
                            mStr_IdCard="";
                            mImageView.setImageResource(R.drawable.addpic);
                            break;
                        case 1:
                            mStr_TeacherCard="";
                            mImageView.setImageResource(R.drawable.addpic);
                            break;
                    }
                }

                @Override
                protected void clickOne() {
                    myShowBigImage(path);
                }
            };
            myPopTwoSelect.show();
            myPopTwoSelect.setPopTitle("查看");
            myPopTwoSelect.setPopSelectOne("查看大图");
            myPopTwoSelect.setPopSelectTwo("删除");
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog is created only when none is showing yet. It is not cancelable, so it stays up
        // until the upload result or the non-OK branch dismisses it.
        if(mProgressDialog==null || !mProgressDialog.isShowing()){
            mProgressDialog = ProgressDialog.show(mContext, "", "图片上传中...");
            mProgressDialog.show();
            mProgressDialog.setCancelable(false);
        }
        // Only RESULT_OK passes the data to PhotoOrSelectPic; a cancel or any other code just
        // closes the upload dialog.
        switch (resultCode){
            case RESULT_OK:
                PhotoOrSelectPic photoOrSelectPic = new PhotoOrSelectPic(mActivity, mContext) {

                    @Override
                    protected void resultPicUrl(UpLoadUtilResult upLoadUtilResult) {
                        // The dialog is dismissed first, so it closes whether the upload worked or
                        // not.
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                        // Success needs a non-null result with a non-empty Url. Otherwise the slot
                        // shows the placeholder again, and the stored URL for that slot stays as
                        // it was.
                        if (upLoadUtilResult != null && !MyString.isEmptyStr(upLoadUtilResult.Url)) {
                            //上传成功 有网络路径
                            MyLog.d(this, "aaaa_上传OK：" + upLoadUtilResult.Url);
                            // The URL goes to the slot chosen by the most recent tap; a value
                            // other than 0 or 1 stores nothing.
                            switch (mIntPic) {
                                case 0:
                                    mStr_IdCard = upLoadUtilResult.Url;
                                    break;
                                case 1:
                                    mStr_TeacherCard = upLoadUtilResult.Url;
                                    break;
                                default:

                                    break;
                            }
                        } else {
                            mImageView.setImageResource(R.drawable.addpic);
                        }
                    }

                    @Override
                    protected void getLocPath(String localPath) {
                        MyLog.d(this, "aaaa_本地path：" + localPath);
                    }
                };

                // The helper gets the target ImageView, the user's uuid and the unchanged
                // requestCode, resultCode and data, and reports back through resultPicUrl and
                // getLocPath.
                photoOrSelectPic.setOnActivityResult(false, mImageView, 3, MyAppLication.getUuId(), requestCode, resultCode, data);
                break;
            default:
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                break;
        }

    }
    /** 查看大图 */
    private void myShowBigImage(String uri) {
        // The image's URL is wrapped in a one-element list and sent under the extra key
        // intent_key_photo_path to ShowBigImageActivity.
        ArrayList<String> list = new ArrayList<String>();
        list.add(uri);
        Intent mIntent = new Intent(mContext,ShowBigImageActivity.class);
        mIntent.putExtra("intent_key_photo_path", list);
        mContext.startActivity(mIntent);
    }
}
