/*
 * Lets a teacher rate a study record, identified by the "studyId" extra, on four star scales and
 * add text, an optional photo and an optional voice recording, then submit everything to the
 * server. Photo and voice are uploaded separately: the local path is stored first, and the remote
 * URL is stored once the upload finishes. Tapping submit sets isSendClick and calls mySend, which
 * sends only when no attached photo or voice is still waiting for its URL. Each upload callback
 * calls mySend again while the flag is set, so a pending submit goes out as soon as the last
 * upload completes. On success the activity finishes with RESULT_OK and the studyId.
 */
package com.belnelia.teacher.activity.weekcomments;

import android.content.Intent;
import android.os.Bundle;

import com.belnelia.teacher.R;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.httpserver.MyApiSendDianPingTaskAt;
import com.belnelia.teacher.inculde.MyIncludePhotoVoiceEdit;
import com.belnelia.teacher.inculde.MyIncludeRatingBar;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.utils.color.MyColor;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.pop.PhotoOrSelectPic;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本周点评
 */
public class WeekCommentsActivity extends MyBaseActivity{
	
	
	/**顶部栏*/
	private MyIncludeTitle2Btn1Tv   myIncludeTitle2Btn1Tv = null;
	
	/**提问积极性*/
	private MyIncludeRatingBar 		myIncludeRatingTiWen = null;
    /**思维开阔性*/
    private MyIncludeRatingBar 		myIncludeRatingSiWei= null;
    /**思想集中度*/
    private MyIncludeRatingBar	myIncludeRatingSiXiang= null;
    /**知识掌握度*/
    private MyIncludeRatingBar	myIncludeRatingZhiShi= null;
    
    /**录音图片编辑*/
    private MyIncludePhotoVoiceEdit myIncludePhotoVoiceEdit = null;
    
    /**
     * Stays -1 when the extra is absent, and that value is sent to the server unchanged.
     */
    private int mIntStudyId = -1;
    /**
     * True from a submit tap until the request actually starts. Upload callbacks check it so they
     * only trigger a send the user already asked for.
     */
    private boolean isSendClick = false;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_week_comments);
		this.myFindView();
		this.myInitData();
		this.mySetView();
		this.myOnClick();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result, whatever its request code, goes through this helper. getLocPath
		// records the chosen picture's local path, and resultPicUrl records the uploaded URL.
		PhotoOrSelectPic photoOrSelectPic = new PhotoOrSelectPic(mActivity, mContext) {
					@Override
					protected void resultPicUrl(UpLoadUtilResult upLoadUtilResult) {
						if(upLoadUtilResult != null){
							MyLog.d(this, "aaaa_上传OK：" + upLoadUtilResult.Url);
							myIncludePhotoVoiceEdit.setmStrPhotoUri(upLoadUtilResult.Url);
							// Resumes a submit that was held back while this photo was still
							// uploading.
							if(isSendClick){
								mySend();
							}
						}
					}
					@Override
					protected void getLocPath(String picPath) {
						MyLog.d(this, "aaaa_本地path：" + picPath);
						myIncludePhotoVoiceEdit.setmStrPhotoPath(picPath);
					}
				};
		// Passes the photo view, the user id and the raw result values to the helper, which calls
		// the two overrides above.
		photoOrSelectPic.setOnActivityResult(false, myIncludePhotoVoiceEdit.getImageView(), 
				3, MyAppLication.getUuId(), requestCode, resultCode, data);
	}
	@Override
	protected void myFindView() {
		myIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_week_comments_include_title) {
			@Override
			protected void onClickRight() {
				MyLog.d(this, myIncludeRatingTiWen.myGetNumStars() + " " 
						+ myIncludeRatingSiWei.myGetNumStars() + " " 
						+ myIncludeRatingSiXiang.myGetNumStars() + " "
						+ myIncludeRatingZhiShi.myGetNumStars());
				// Set before mySend so that, if an upload is still pending, its completion
				// callback retries the send.
				isSendClick = true;
				mySend();
			}
			@Override
			protected String setTitle() {
				return "本周点评";
			}
		};
		myIncludeTitle2Btn1Tv.myFindView();
		// Removes the button background and shows the right button as the text "提交".
		myIncludeTitle2Btn1Tv.getRightBtn().setBackgroundDrawable(null);
		myIncludeTitle2Btn1Tv.getRightBtn().setText("提交");
		myIncludeTitle2Btn1Tv.getRightBtn().setTextColor(MyColor.slateBlue);
		myIncludeTitle2Btn1Tv.getRightBtn().setTextSize(18);
		
		myIncludeRatingTiWen = new MyIncludeRatingBar(mActivity, R.id.activity_week_comments_include_ti_wen) {
			@Override
			protected String setTitle() {
				return "提问积极性";
			}
		};
		myIncludeRatingTiWen.myFindView();
		
		myIncludeRatingSiWei = new MyIncludeRatingBar(mActivity, R.id.activity_week_comments_include_si_wei) {
			@Override
			protected String setTitle() {
				return "思维开阔性";
			}
		};
		myIncludeRatingSiWei.myFindView();
		
		myIncludeRatingSiXiang = new MyIncludeRatingBar(mActivity, R.id.activity_week_comments_include_si_xiang) {
			@Override
			protected String setTitle() {
				return "思想集中度";
			}
		};
		myIncludeRatingSiXiang.myFindView();
		
		myIncludeRatingZhiShi = new MyIncludeRatingBar(mActivity, R.id.activity_week_comments_include_zhi_shi) {
			@Override
			protected String setTitle() {
				return "知识掌握度";
			}
		};
		myIncludeRatingZhiShi.myFindView();
		
		myIncludePhotoVoiceEdit = new MyIncludePhotoVoiceEdit(mContext, mActivity, R.id.activity_week_comments_include_input) {
			@Override
			protected void myUploadVoice(String path, String url) {
				MyLog.d(this, "语音上传成功：path = " + path + ", uri = " + url);
				// Resumes a submit that was held back while the voice upload was pending.
				if(isSendClick){
					mySend();
				}
			}
		};
		myIncludePhotoVoiceEdit.myFindView();
	}
	
	private void mySend(){
		// A medium blocks the send only if it has a local path but no URL yet. A photo with path
		// "p" and empty URL waits. A photo with no path, or with both path and URL, passes, and
		// voice is checked the same way.
		if(!(!MyString.isEmptyStr(myIncludePhotoVoiceEdit.getmStrPhotoPath()) && MyString.isEmptyStr(myIncludePhotoVoiceEdit.getmStrPhotoUri()))
				&& !(!MyString.isEmptyStr(myIncludePhotoVoiceEdit.getmStrVoicePath()) && MyString.isEmptyStr(myIncludePhotoVoiceEdit.getmStrVoiceUri()))){
			
			// Cleared before the request starts, so later upload callbacks cannot send the review
			// twice.
			isSendClick = false;
			mySendDianPingTask();
		}
	}
	private void mySendDianPingTask(){
		new MyApiSendDianPingTaskAt(mContext){
			@Override
			protected void result(String result) {
				// An empty response shows no message and leaves the page open.
				if(!MyString.isEmptyStr(result)){
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyBaseJavaBean>(){
						@Override
						public void onSuccess(MyBaseJavaBean data) {
							if(data != null){
								switch (data.code) {
								case 1://点评成功
									MyToast.showToast(data.message);
									// Removes the local recording once the server accepts the
									// review.
									File file = new File(myIncludePhotoVoiceEdit.getmStrVoicePath());
									if(file.exists()){
										file.delete();
									}
									// Lowers the stored count of pending reviews by one for each
									// accepted submission.
									int counts = MyPreference.getInstance().getDianPingCounts() - 1;
									MyPreference.getInstance().setDianPingCounts(counts);
									Intent intent = new Intent();
									intent.putExtra("studyId", mIntStudyId);
									setResult(RESULT_OK, intent);
									finish();
									break;
								// Any other code shows the server message and keeps the page open;
								// because isSendClick is already false, the user must tap submit
								// again.
								default:
									MyToast.showToast(data.message);
									break;
								}
							}
						}
						@Override
						public void onFailure(int errorCode, String msg) {
							MyToast.showToast(MyString.isEmptyStr(msg) ? "提交失败" : msg);
						}
					});
				}
			}
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> params;
				params = new HashMap<String , Object>();
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				params.put("studyId", mIntStudyId);
				params.put("positive", myIncludeRatingTiWen.myGetNumStars());
				params.put("openMind", myIncludeRatingSiWei.myGetNumStars());
				params.put("focus", myIncludeRatingSiXiang.myGetNumStars());
				params.put("mastery", myIncludeRatingZhiShi.myGetNumStars());
				List<String> listImgs = new ArrayList<String>();
				if(!MyString.isEmptyStr(myIncludePhotoVoiceEdit.getmStrPhotoUri())){
					listImgs.add(myIncludePhotoVoiceEdit.getmStrPhotoUri());
				}
				// Sent as the list's string form: "[url]" with a photo URL, "[]" without one.
				params.put("imgs", listImgs.toString());
				params.put("content", myIncludePhotoVoiceEdit.getEditText());
				// The audio key is added only when a voice URL exists.
				if(!MyString.isEmptyStr(myIncludePhotoVoiceEdit.getmStrVoiceUri())){
					params.put("audio", myIncludePhotoVoiceEdit.getmStrVoiceUri());
				}
				return params;
			}
		}.execute("");
	}
	@Override
	protected void myInitData() {
		Intent intent = getIntent();
		mIntStudyId = intent.getIntExtra("studyId", -1);
		MyLog.d(this, "mIntStudyId = " + mIntStudyId);
	}
	@Override
	protected void mySetView() {
		
	}
	@Override
	protected void myOnClick() {
		
	}
}
