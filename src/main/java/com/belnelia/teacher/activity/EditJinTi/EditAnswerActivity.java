/*
 * Collects the answer part (photo, voice and text) of a JinTi on the final screen of a
 * multi-screen flow, then submits the whole item to the server. The screen registers itself with
 * the shared EditJinTiJavaBean singleton. It pre-fills its fields when an existing item and its id
 * arrive in the intent. On the button press it runs toNext, which waits behind a progress dialog
 * for any pending photo or voice upload. It then copies this screen's values into slot 3 of the
 * singleton and either edits the existing item or sends a new one. A server code of 1 clears the
 * singleton's data and finishes every screen it tracks.
 */
package com.belnelia.teacher.activity.EditJinTi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belnelia.teacher.R;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.httpserver.MyApiEditJinTiAt;
import com.belnelia.teacher.httpserver.MyApiSendJinTiAt;
import com.belnelia.teacher.inculde.MyIncludeFlow;
import com.belnelia.teacher.inculde.MyIncludePhotoVoiceEdit;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.javabean.MyJinTiCoachJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.pop.PhotoOrSelectPic;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

import java.util.HashMap;
import java.util.Map;

public class EditAnswerActivity extends MyBaseActivity {

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private MyIncludeFlow myIncludeFlow = null;
	private MyIncludePhotoVoiceEdit myIncludePhotoVoiceEdit = null;
	private Button mBtnNext = null;
	private ProgressDialog mProgressDialog = null;
	/**
	 * Existing item passed under the "cocah" extra; together with mIntCoachId > 0 it puts the
	 * screen into edit mode, both for the prefill and for choosing myEditCoach over mySendCoach.
	 */
	private MyJinTiCoachJavaBean myJinTiCoachJavaBean = null;
	/**
	 * Stays -1 when the "cocahId" extra is absent, so any value <= 0 means a new item is sent.
	 */
	private int mIntCoachId = -1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A fresh picker handler is built for every result; its callbacks store the local path
		// first and the uploaded URL later, and toNext compares the two to decide whether an
		// upload is still pending.
		PhotoOrSelectPic mPhotoOrSelectPic = new PhotoOrSelectPic(mActivity,
				mContext) {

			@Override
			protected void resultPicUrl(UpLoadUtilResult result) {
				if (result != null) {
					MyLog.d(this, "aaaa_上传OK：" + result.Url);
					// Once the URL is set, toNext no longer sees the photo as pending; it is
					// re-run only when the dialog exists, which means the user already pressed
					// send and is waiting on this upload.
					myIncludePhotoVoiceEdit.setmStrPhotoUri(result.Url);
					if (EditAnswerActivity.this.mProgressDialog != null){
						// 滚动条显示着，上传完成后继续下一步
						toNext();
					}
				}
			}

			@Override
			protected void getLocPath(String locPath) {
				MyLog.d(this, "aaaa_本地path：" + locPath);
				// A non-empty local path with no URL yet makes toNext treat the photo as still
				// uploading.
				myIncludePhotoVoiceEdit.setmStrPhotoPath(locPath);
			}
		};
		mPhotoOrSelectPic.setOnActivityResult(false,
				myIncludePhotoVoiceEdit.getImageView(), 3,
				MyAppLication.getUuId(), requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jin_ti_edit);

		// 保存activity
		EditJinTiJavaBean.getInstance().addActivity(this);

		myInitData();
		myFindView();
		myOnClick();
		mySetView();
	}

	@Override
	protected void myInitData() {
		Intent intent = getIntent();
		if (intent.hasExtra("cocah")) {
			myJinTiCoachJavaBean = (MyJinTiCoachJavaBean) intent
					.getSerializableExtra("cocah");
		}
		if (intent.hasExtra("cocahId")) {
			mIntCoachId = intent.getIntExtra("cocahId", -1);
		}
		MyLog.d(this, mIntCoachId +"");
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
				R.id.activity_jin_ti_edit_include_title) {

			@Override
			protected String setTitle() {
				return "编辑金题";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		// The title's right button is emptied of both background and text.
		mMyIncludeTitle2Btn1Tv.getRightBtn().setBackgroundDrawable(null);
		mMyIncludeTitle2Btn1Tv.getRightBtn().setText("");

		myIncludeFlow = new MyIncludeFlow(mActivity,
				R.id.activity_jin_ti_edit_include_flow);
		myIncludeFlow.myFindView();
		// EditExamActivity passes 2 here for its screen.
		myIncludeFlow.myShowOption(3);

		myIncludePhotoVoiceEdit = new MyIncludePhotoVoiceEdit(mContext,
				mActivity, R.id.activity_jin_ti_edit_include_input) {

			@Override
			protected void myUploadVoice(String locPath, String outUri) {
				// Same continuation rule as for the photo upload: the send resumes only if a
				// button press is already waiting behind the dialog.
				if (EditAnswerActivity.this.mProgressDialog != null){
					// 滚动条显示着，上传完成后继续下一步
					toNext();
				}
			}
		};
		myIncludePhotoVoiceEdit.myFindView();
		myIncludePhotoVoiceEdit.myWordsShow(View.GONE);
		myIncludePhotoVoiceEdit.getEdit().setLines(5);
		myIncludePhotoVoiceEdit.getEdit().setHint("在此添加解答过程");

		mBtnNext = (Button) findViewById(R.id.activity_jin_ti_edit_btn_next);
		mBtnNext.setText("发送金题");
	}

	@Override
	protected void myOnClick() {
		mBtnNext.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_jin_ti_edit_btn_next:
			// 发送
			toNext();
			break;

		default:
			break;
		}
	}

	@Override
	protected void mySetView() {
		// 展示老数据
		if (myJinTiCoachJavaBean != null && mIntCoachId > 0) {
			// In edit mode only the answer fields of the existing item are shown here;
			// EditExamActivity pre-fills the analysis fields.
			myIncludePhotoVoiceEdit.show(myJinTiCoachJavaBean.answerImg, myJinTiCoachJavaBean.answerAudio, myJinTiCoachJavaBean.answerContent);
		}
	}

	private void toNext() {
		// && binds tighter than ||, so the test reads (photo path set and photo URL empty) or
		// (voice path set and voice URL empty); for example, a chosen photo whose upload has not
		// yet returned a URL shows the dialog and returns without sending.
		if (!MyString.isEmptyStr(myIncludePhotoVoiceEdit.getmStrPhotoPath())
				&& MyString.isEmptyStr(myIncludePhotoVoiceEdit.getmStrPhotoUri())
				|| !MyString.isEmptyStr(myIncludePhotoVoiceEdit.getmStrVoicePath())
				&& MyString.isEmptyStr(myIncludePhotoVoiceEdit.getmStrVoiceUri())) {
			// 有图片或声音的上传任务
			if (mProgressDialog == null) {
				// Created only once, and later re-entries from upload callbacks reuse it; a user
				// cancel dismisses it without nulling the field, so the callbacks still resume the
				// send.
				mProgressDialog = ProgressDialog.show(mContext, "", "数据处理中。。。");
				mProgressDialog.setCancelable(true);
			}
		} else {
			// The values go into slot 3 of the shared singleton, so both request builders read all
			// three sections from one place.
			EditJinTiJavaBean.getInstance().setmStrPic3(
					myIncludePhotoVoiceEdit.getmStrPhotoUri());
			EditJinTiJavaBean.getInstance().setmStrVoice3(
					myIncludePhotoVoiceEdit.getmStrVoiceUri());
			EditJinTiJavaBean.getInstance().setmStrContent3(
					myIncludePhotoVoiceEdit.getEditText());
			
			// Edit needs both an existing item and a positive id; otherwise a new item is sent
			// under the singleton's class id.
			if (myJinTiCoachJavaBean != null && mIntCoachId > 0) {
				// 编辑金题
				myEditCoach();
			} else {
				// 发送金题
				mySendCoach();
			}
		}
	}
	
	/**
	 * Posts a new item with classId. On code 1 it shows a toast, sets the refresh flag, clears the
	 * stored fields with refresh() and finishes every screen the singleton tracks. Other codes
	 * show the server message, and onFailure only logs. An empty result only closes the dialog.
	 */
	private void mySendCoach() {
		new MyApiSendJinTiAt(mContext) {

			@Override
			protected void result(String result) {
				// The dialog is closed before parsing, so it disappears on every outcome,
				// including an empty response.
				if (EditAnswerActivity.this.mProgressDialog != null){
					EditAnswerActivity.this.mProgressDialog.cancel();
					EditAnswerActivity.this.mProgressDialog = null;
				}
				
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyBaseJavaBean>() {

						@Override
						public void onSuccess(MyBaseJavaBean myData) {
							if (myData != null) {
								switch (myData.code) {
								case 1:
									// 发送成功
									MyToast.showToast("金题发送成功");
									// setRefresh(true) runs before refresh(), which clears the
									// stored fields but leaves this flag set for whoever reads
									// isRefresh.
									EditJinTiJavaBean.getInstance().setRefresh(true);
									EditJinTiJavaBean.getInstance().refresh();
									EditJinTiJavaBean.getInstance().finishActivity();
									break;

								default:
									MyToast.showToast(myData.message);
									break;
								}
							}
						}

						@Override
						public void onFailure(int myCode, String myString) {
							MyLog.i(this,
									"onFailure————"
											+ "errorCode:" + myCode + ","
											+ "errorString:"
											+ myString);
						}
					});
				}
			}

			@Override
			protected Map<String, Object> getMapRequest() {
				// The depict, analyze and answer keys map to singleton slots 1, 2 and 3; toNext
				// wrote slot 3 just before this request.
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
				map.put("token", MyAppLication.getToKen());
				map.put("classId", EditJinTiJavaBean.getInstance()
						.getmIntClassId());
				map.put("depictContent", EditJinTiJavaBean.getInstance()
						.getmStrContent1());
				map.put("depictAudio", EditJinTiJavaBean.getInstance()
						.getmStrVoice1());
				map.put("depictImg",
						EditJinTiJavaBean.getInstance().getmStrPic1());
				map.put("analyzeContent", EditJinTiJavaBean.getInstance()
						.getmStrContent2());
				map.put("analyzeAudio", EditJinTiJavaBean.getInstance()
						.getmStrVoice2());
				map.put("analyzeImg",
						EditJinTiJavaBean.getInstance().getmStrPic2());
				map.put("answerContent", EditJinTiJavaBean.getInstance()
						.getmStrContent3());
				map.put("answerAudio", EditJinTiJavaBean.getInstance()
						.getmStrVoice3());
				map.put("answerImg",
						EditJinTiJavaBean.getInstance().getmStrPic3());
				return map;
			}
		}.execute("");
	}
	
	/**
	 * Same as mySendCoach, except the request identifies the item by coachId instead of classId
	 * and the success toast reports an edit.
	 */
	private void myEditCoach() {
		new MyApiEditJinTiAt(mContext) {

			@Override
			protected void result(String result) {
				if (EditAnswerActivity.this.mProgressDialog != null){
					EditAnswerActivity.this.mProgressDialog.cancel();
					EditAnswerActivity.this.mProgressDialog = null;
				}
				
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyBaseJavaBean>() {

						@Override
						public void onSuccess(MyBaseJavaBean myData) {
							if (myData != null) {
								switch (myData.code) {
								case 1:
									// 编辑成功
									MyToast.showToast("金题编辑成功");
									EditJinTiJavaBean.getInstance().setRefresh(true);
									EditJinTiJavaBean.getInstance().refresh();
									EditJinTiJavaBean.getInstance().finishActivity();
									break;

								default:
									MyToast.showToast(myData.message);
									break;
								}
							}
						}

						@Override
						public void onFailure(int myCode, String myString) {
							MyLog.i(this,
									"onFailure————"
											+ "errorCode:" + myCode + ","
											+ "errorString:"
											+ myString);
						}
					});
				}
			}

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
				map.put("token", MyAppLication.getToKen());
				// mIntCoachId is > 0 here, because toNext picks this path only in edit mode.
				map.put("coachId", EditAnswerActivity.this.mIntCoachId);
				map.put("depictContent", EditJinTiJavaBean.getInstance()
						.getmStrContent1());
				map.put("depictAudio", EditJinTiJavaBean.getInstance()
						.getmStrVoice1());
				map.put("depictImg",
						EditJinTiJavaBean.getInstance().getmStrPic1());
				map.put("analyzeContent", EditJinTiJavaBean.getInstance()
						.getmStrContent2());
				map.put("analyzeAudio", EditJinTiJavaBean.getInstance()
						.getmStrVoice2());
				map.put("analyzeImg",
						EditJinTiJavaBean.getInstance().getmStrPic2());
				map.put("answerContent", EditJinTiJavaBean.getInstance()
						.getmStrContent3());
				map.put("answerAudio", EditJinTiJavaBean.getInstance()
						.getmStrVoice3());
				map.put("answerImg",
						EditJinTiJavaBean.getInstance().getmStrPic3());
				return map;
			}
		}.execute("");
	}

}
