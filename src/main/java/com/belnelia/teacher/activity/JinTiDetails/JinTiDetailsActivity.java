/*
 * Loads one coaching entry by the "coachId" intent extra and shows it in three sections:
 * description, analysis and answer, each with text, image and audio. onCreate builds the views and
 * then fetches. onResume fetches again while the shared EditJinTiJavaBean refresh flag is set.
 * onPause calls myVoiceStop on all three sections. The loaded entry kept in myJinTiCoachJavaBean
 * is what the edit button and the popup pass to the editor, so both do nothing before a successful
 * load.
 */
package com.belnelia.teacher.activity.JinTiDetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.EditJinTi.EditJinTiJavaBean;
import com.belnelia.teacher.activity.EditJinTi.EditQuestionActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.httpserver.MyApiJinTiFuDaoDetailsAt;
import com.belnelia.teacher.inculde.MyIncludeJinTiDetails;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.javabean.MyJinTiCoachJavaBean;
import com.belnelia.teacher.javabean.MyJinTiFuDaoDetailsJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.pop.MyPopChange;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

public class JinTiDetailsActivity extends MyBaseActivity {

	private MyIncludeTitle2Btn1Tv myIncludeTitle2Btn1Tv = null ;
	
	private MyIncludeJinTiDetails myIncludeQuestion = null ;// 问题描述
	private MyIncludeJinTiDetails myIncludeExam = null ;// 考点分析
	private MyIncludeJinTiDetails myIncludeAnswer = null ;// 解答过程
	
	private MyJinTiCoachJavaBean myJinTiCoachJavaBean = null ;
	
	/**
	 * -1 is also the intent default, so a missing extra sends coachId -1 to the server.
	 */
	private int mIntCoachId = -1;
	
	/**
	 * Updated by the popup's show and dismiss callbacks, so myShowPop does not open a second popup
	 * while one is visible.
	 */
	private boolean mIsShowPop = false ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jin_ti_details);
		myInitData();
		myFindView();
		
		myGetData();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (EditJinTiJavaBean.getInstance().isRefresh()){
			// The flag is not cleared here, so JinTiFuDaoActivity, which clears it, can still see
			// it when it resumes.
			myGetData();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		myIncludeQuestion.myVoiceStop();
		myIncludeExam.myVoiceStop();
		myIncludeAnswer.myVoiceStop();
	}
	
	@Override
	protected void myInitData() {
		mIntCoachId = getIntent().getIntExtra("coachId", -1);
		MyLog.d(this, "mIntCoachId = " + mIntCoachId);
	}

	@Override
	protected void myFindView() {
		myIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_jin_ti_details_include_title){

			@Override
			protected String setTitle() {
				return "金题详情";
			}
			
			@Override
			protected void onClickRight() {
			
				if (myJinTiCoachJavaBean != null) {
					Intent intent = new Intent(JinTiDetailsActivity.this.mContext ,EditQuestionActivity.class);
					// The editor receives the loaded entry under "cocah" and its id under
					// "cocahId". Passing the bean as an extra requires it to be Serializable or
					// Parcelable.
					intent.putExtra("cocah", myJinTiCoachJavaBean);
					intent.putExtra("cocahId", mIntCoachId);
					startActivity(intent);
				}
				
			}
		};
		
		myIncludeTitle2Btn1Tv.myFindView();
		myIncludeTitle2Btn1Tv.getRightBtn().setText("修改");
		myIncludeTitle2Btn1Tv.getRightBtn().setBackgroundDrawable(null);
		myIncludeTitle2Btn1Tv.getRightBtn().setTextColor(0xff66eac4);
		
		
		myIncludeQuestion = new MyIncludeJinTiDetails(mActivity, R.id.activity_jin_ti_details_include_question){

			@Override
			protected String setTitle() {
				return "问题描述";
			}

			@Override
			public void myClickPlay() {
				// A play click in any section calls myVoiceStop on all three sections, the clicked
				// one included; the other two sections do the same.
				myIncludeQuestion.myVoiceStop();
				myIncludeExam.myVoiceStop();
				myIncludeAnswer.myVoiceStop();
			}
		};
		myIncludeQuestion.myFindView();
		
		myIncludeExam = new MyIncludeJinTiDetails(mActivity, R.id.activity_jin_ti_details_include_exam){

			@Override
			protected String setTitle() {
				return "考点分析";
			}

			@Override
			public void myClickPlay() {
				myIncludeQuestion.myVoiceStop();
				myIncludeExam.myVoiceStop();
				myIncludeAnswer.myVoiceStop();
			}
		};
		myIncludeExam.myFindView();
		myIncludeAnswer = new MyIncludeJinTiDetails(mActivity, R.id.activity_jin_ti_details_include_answer){

			@Override
			protected String setTitle() {
				return "解答过程";
			}

			@Override
			public void myClickPlay() {
				myIncludeQuestion.myVoiceStop();
				myIncludeExam.myVoiceStop();
				myIncludeAnswer.myVoiceStop();
			}
		};
		myIncludeAnswer.myFindView();
		
	}
	
	private void mySetView(MyJinTiCoachJavaBean data){
		// The description section is always filled, even with empty values. The analysis and
		// answer sections are hidden only when their text, image and audio are all empty.
		myIncludeQuestion.myShowContent(data.depictContent);
		myIncludeQuestion.myShowImage(data.depictImg);
		myIncludeQuestion.myShowVoice(data.depictAudio);
		
		// Example: an analysis with text but no image and no audio is still shown.
		if (MyString.isEmptyStr(data.analyzeContent) && MyString.isEmptyStr(data.analyzeImg)	&& MyString.isEmptyStr(data.analyzeAudio)	) {
			myIncludeExam.getView().setVisibility(View.GONE);
		}else {
			myIncludeExam.myShowContent(data.analyzeContent);
			myIncludeExam.myShowImage(data.analyzeImg);
			myIncludeExam.myShowVoice(data.analyzeAudio);
			myIncludeExam.getView().setVisibility(View.VISIBLE);
		}
		
		if (MyString.isEmptyStr(data.answerContent) && MyString.isEmptyStr(data.answerImg)	&& MyString.isEmptyStr(data.answerAudio)	) {
			myIncludeAnswer.getView().setVisibility(View.GONE);
		}else {
			myIncludeAnswer.myShowContent(data.answerContent);
			myIncludeAnswer.myShowImage(data.answerImg);
			myIncludeAnswer.myShowVoice(data.answerAudio);
			myIncludeAnswer.getView().setVisibility(View.VISIBLE);
		}
		
	}
	@SuppressWarnings("unused")
	private void myShowPop(){
		// The mIsShowPop check keeps a second popup from opening while one is showing.
		if (!mIsShowPop) {
			MyPopChange myPopChange = new MyPopChange(mContext, mActivity, myIncludeTitle2Btn1Tv.getView()) {
				
				@Override
				protected void onPopShow(boolean isShowPop) {
					mIsShowPop = isShowPop;
				}
				
				@Override
				protected void onPopDismiss(boolean isShowPop) {
					mIsShowPop = isShowPop;
					
				}
				
				@Override
				protected void clickTwo() {
					MyToast.showToast("分享");
				}
				
				@Override
				protected void clickOne() {
					// Same action as the title's edit button, and likewise ignored until the entry
					// has loaded.
					if (myJinTiCoachJavaBean != null) {
						Intent intent = new Intent(mContext ,EditQuestionActivity.class);
						intent.putExtra("cocah", myJinTiCoachJavaBean);
						intent.putExtra("cocahId", mIntCoachId);
						startActivity(intent);
					}
				}
			};
			myPopChange.show();
		}
		
	}
	
	private void myGetData(){
		new MyApiJinTiFuDaoDetailsAt(mContext){

			@Override
			protected void result(String result) {
				// An empty reply is ignored, and onFailure below only logs, so a failed load shows
				// the user nothing and keeps any previously shown entry.
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyJinTiFuDaoDetailsJavaBean>() {

						@Override
						public void onSuccess(MyJinTiFuDaoDetailsJavaBean data) {
							
							if (data != null) {
								switch (data.code) {
								case 1:
									// A code-1 reply without a coach leaves the previously loaded
									// entry and its views unchanged.
									if (data.coach != null) {
										JinTiDetailsActivity.this.myJinTiCoachJavaBean = data.coach;
										mySetView(data.coach);
									}
									break;
								default:
									// 错误信息显示
									MyToast.showToast(data.message);
									break;
								}
							}
							
							
							
						}

						@Override
						public void onFailure(int errorCode, String errorString) {
							MyLog.i(this, "onFailure————errorCode:" + errorCode + ",errorString:" + errorString);
						}
					});
				}
			}

			@Override
			protected Map<String, Object> getMapRequest() {
				// Sends the application's uuid and token with the coach id from the intent.
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
				map.put("token", MyAppLication.getToKen());
				map.put("coachId", mIntCoachId);
				return map;
			}
		}.execute("");
	}

}
