/*
 * Collects the question part of an exam-question edit flow (text, photo, voice) and forwards it to
 * EditExamActivity. onCreate registers the activity with the EditJinTiJavaBean singleton, reads
 * optional coach extras and pre-fills the input when they are present. Pressing next runs toNext,
 * which stores the uploaded URIs and text in that singleton. If a chosen photo or voice has no
 * uploaded URI yet, toNext shows a progress dialog and waits. The upload callbacks call toNext
 * again while that dialog exists, so the flow continues once the upload finishes.
 */
package com.belnelia.teacher.activity.EditJinTi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belnelia.teacher.R;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.inculde.MyIncludeFlow;
import com.belnelia.teacher.inculde.MyIncludePhotoVoiceEdit;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.javabean.MyJinTiCoachJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.pop.PhotoOrSelectPic;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

public class EditQuestionActivity extends MyBaseActivity {

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;

	private MyIncludeFlow myIncludeFlow = null;

	private MyIncludePhotoVoiceEdit myIncludePhotoVoiceEdit = null;

	private Button mBtnNext = null;

	private ProgressDialog mProgressDialog = null;

	private MyJinTiCoachJavaBean myJinTiCoachJavaBean = null;

	/**
	 * -1 marks that no id was passed; edit mode needs both a non-null coach bean and an id above
	 * zero.
	 */
	private int mIntCoachId = -1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A new picker is built on each result; it records the local path first, then the uploaded
		// URL through the two callbacks.
		PhotoOrSelectPic photoOrSelectPic = new PhotoOrSelectPic(mActivity,
				mContext) {

			@Override
			protected void resultPicUrl(UpLoadUtilResult upLoadUtilResult) {
				if (null != upLoadUtilResult) {
					MyLog.d(this, "aaaa_上传OK：" + upLoadUtilResult.Url);
					myIncludePhotoVoiceEdit.setmStrPhotoUri(upLoadUtilResult.Url);
					
					// A non-null dialog means next was already pressed and is waiting for this
					// upload, so toNext is retried.
					if (null != mProgressDialog) {
						toNext();
					}
				}
			}

			@Override
			protected void getLocPath(String path) {
				MyLog.d(this, "aaaa_本地path：" + path);
				myIncludePhotoVoiceEdit.setmStrPhotoPath(path);
			}
		};

		photoOrSelectPic.setOnActivityResult(false,
				myIncludePhotoVoiceEdit.getImageView(),
				3, MyAppLication.getUuId(),
				requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jin_ti_edit);

		// Registers this activity with the shared EditJinTiJavaBean singleton, which also receives
		// this step's data in toNext.
		EditJinTiJavaBean.getInstance().addActivity(this);

		// myInitData must run before mySetView, which reads the coach bean and id it fills.
		myInitData();

		myFindView();

		myOnClick();

		mySetView();
	}

	@Override
	protected void myInitData() {
		
		Intent intent = getIntent();
		if (intent.hasExtra("cocah")) {
			myJinTiCoachJavaBean = (MyJinTiCoachJavaBean) intent.getSerializableExtra("cocah");
		}
		
		if (intent.hasExtra("cocahId")) {
			mIntCoachId = intent.getIntExtra("cocahId", -1);
		}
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
		
		// Blanks the title's right button so it shows neither image nor text.
		mMyIncludeTitle2Btn1Tv.getRightBtn().setBackgroundDrawable(null);
		mMyIncludeTitle2Btn1Tv.getRightBtn().setText("");

		myIncludeFlow = new MyIncludeFlow(mActivity,
				R.id.activity_jin_ti_edit_include_flow);

		myIncludeFlow.myFindView();

		myIncludeFlow.myShowOption(1);

		myIncludePhotoVoiceEdit = new MyIncludePhotoVoiceEdit(mContext,
				mActivity, R.id.activity_jin_ti_edit_include_input) {

			@Override
			protected void myUploadVoice(String path, String uri) {

				// Same waiting rule as the photo callback: toNext only re-runs if the user already
				// pressed next.
				if (null != mProgressDialog) {
					toNext();
				}
			}
		};

		myIncludePhotoVoiceEdit.myFindView();
		
		myIncludePhotoVoiceEdit.myWordsShow(View.GONE);
		
		myIncludePhotoVoiceEdit.getEdit().setLines(5);
		myIncludePhotoVoiceEdit.getEdit().setHint("在此添加问题描述");

		mBtnNext = (Button) findViewById(R.id.activity_jin_ti_edit_btn_next);
		mBtnNext.setText("下一步，考点分析");
	}

	@Override
	protected void myOnClick() {
		mBtnNext.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_jin_ti_edit_btn_next:
			toNext();
			break;
		}
	}

	@Override
	protected void mySetView() {

		// In edit mode the existing image, audio and text are shown for changing.
		if (null != myJinTiCoachJavaBean && mIntCoachId > 0) {
			myIncludePhotoVoiceEdit.show(myJinTiCoachJavaBean.depictImg, myJinTiCoachJavaBean.depictAudio, myJinTiCoachJavaBean.depictContent);
		}
	}

	private void toNext() {

		// Blocks the step only when text, photo path and voice path are all blank after trimming.
		if (MyString.isEmptyStr(myIncludePhotoVoiceEdit.getEditText().trim())
				&& MyString
						.isEmptyStr(myIncludePhotoVoiceEdit.getmStrPhotoPath()
								.trim())
				&& MyString
						.isEmptyStr(myIncludePhotoVoiceEdit.getmStrVoicePath()
								.trim())) {

			MyToast.showToast("请至少填一项问题描述");

		} else if ((!MyString
				.isEmptyStr(myIncludePhotoVoiceEdit.getmStrPhotoPath()) && MyString
				.isEmptyStr(myIncludePhotoVoiceEdit.getmStrPhotoUri()))
				|| (!MyString
						.isEmptyStr(myIncludePhotoVoiceEdit.getmStrVoicePath()) && MyString
						.isEmptyStr(myIncludePhotoVoiceEdit.getmStrVoiceUri()))) {
			
			// A photo or voice is picked but its uploaded URI is still empty, so only a dialog is
			// shown. The upload callbacks re-enter toNext. The dialog is created once, so repeated
			// presses do not stack dialogs.
			if (null == mProgressDialog) {

				mProgressDialog = ProgressDialog.show(mContext, "",
						"数据处理中。。。");

				// Cancelling hides the dialog but leaves the field non-null, so a later upload
				// still moves to the next step.
				mProgressDialog.setCancelable(true);
			}

		} else {

			// The uploaded URIs and the raw text are stored, not the local paths.
			EditJinTiJavaBean.getInstance().setmStrPic1(
					myIncludePhotoVoiceEdit.getmStrPhotoUri());

			EditJinTiJavaBean.getInstance().setmStrVoice1(
					myIncludePhotoVoiceEdit.getmStrVoiceUri());

			EditJinTiJavaBean.getInstance().setmStrContent1(
					myIncludePhotoVoiceEdit.getEditText());
			
			// Clearing the field stops later upload callbacks from starting the next step again.
			if (null != mProgressDialog) {
				mProgressDialog.cancel();
				mProgressDialog = null;
			}
			
			Intent intent = new Intent(mContext, EditExamActivity.class);

			// Passes the edit-mode extras on under the same keys, so the next step also knows it
			// is editing.
			if (null != myJinTiCoachJavaBean && mIntCoachId > 0) {
				intent.putExtra("cocah", myJinTiCoachJavaBean);
				intent.putExtra("cocahId", mIntCoachId);
			}
			startActivity(intent);
		}
	}
}
