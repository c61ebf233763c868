/*
 * Collects the analysis part (photo, voice and text) of a JinTi and hands off to
 * EditAnswerActivity. It follows the same pattern as that screen: it registers with the
 * EditJinTiJavaBean singleton, pre-fills the analysis fields in edit mode, and on the button press
 * runs toNext, which waits behind a progress dialog for pending uploads. Once nothing is pending,
 * it stores its values in slot 2 of the singleton and starts the answer screen, forwarding the
 * edit-mode extras.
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
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

public class EditExamActivity extends MyBaseActivity {

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private MyIncludeFlow myIncludeFlow = null;
	private MyIncludePhotoVoiceEdit myIncludePhotoVoiceEdit = null;
	private Button mBtnNext = null;
	private ProgressDialog mProgressDialog = null;
	private MyJinTiCoachJavaBean myJinTiCoachJavaBean = null;
	/**
	 * Stays -1 unless "cocahId" is passed; only a value > 0 together with a non-null item counts
	 * as edit mode here and is forwarded to the next screen.
	 */
	private int mIntCoachId = -1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		PhotoOrSelectPic mPhotoOrSelectPic = new PhotoOrSelectPic(mActivity,
				mContext) {

			@Override
			protected void resultPicUrl(UpLoadUtilResult result) {
				if (result != null) {
					MyLog.d(this, "aaaa_上传OK：" + result.Url);
					// Storing the URL clears the pending state for the photo; toNext is re-run
					// only when the dialog is showing, meaning the user pressed next while the
					// upload was running.
					myIncludePhotoVoiceEdit.setmStrPhotoUri(result.Url);
					if (EditExamActivity.this.mProgressDialog != null) {
						// 滚动条显示着，上传完成后继续下一步
						toNext();
					}
				}
			}

			@Override
			protected void getLocPath(String locPath) {
				MyLog.d(this, "aaaa_本地path：" + locPath);
				// The local path alone marks the photo as pending until resultPicUrl stores its
				// URL.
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
		mMyIncludeTitle2Btn1Tv.getRightBtn().setBackgroundDrawable(null);
		mMyIncludeTitle2Btn1Tv.getRightBtn().setText("");

		myIncludeFlow = new MyIncludeFlow(mActivity,
				R.id.activity_jin_ti_edit_include_flow);
		myIncludeFlow.myFindView();
		// EditAnswerActivity passes 3 here.
		myIncludeFlow.myShowOption(2);

		myIncludePhotoVoiceEdit = new MyIncludePhotoVoiceEdit(mContext,
				mActivity, R.id.activity_jin_ti_edit_include_input) {

			@Override
			protected void myUploadVoice(String locPath, String outUri) {
				// Moves on to the next screen after a voice upload only if a button press is
				// waiting behind the dialog.
				if (EditExamActivity.this.mProgressDialog != null){
					toNext();
				}
			}
		};
		myIncludePhotoVoiceEdit.myFindView();
		myIncludePhotoVoiceEdit.myWordsShow(View.GONE);
		myIncludePhotoVoiceEdit.getEdit().setLines(5);
		myIncludePhotoVoiceEdit.getEdit().setHint("在此添加考点分析");

		mBtnNext = (Button) findViewById(R.id.activity_jin_ti_edit_btn_next);
		mBtnNext.setText("下一步，解答过程");
	}

	@Override
	protected void myOnClick() {
		mBtnNext.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_jin_ti_edit_btn_next:
			// 下一步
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
			myIncludePhotoVoiceEdit.show(myJinTiCoachJavaBean.analyzeImg, myJinTiCoachJavaBean.analyzeAudio, myJinTiCoachJavaBean.analyzeContent);
		}
		
	}
	
	private void toNext (){
		// Same pending-upload test as in EditAnswerActivity: (photo path set and photo URL empty)
		// or (voice path set and voice URL empty), since && binds tighter than ||.
		if (!MyString.isEmptyStr(myIncludePhotoVoiceEdit.getmStrPhotoPath())
				&& MyString.isEmptyStr(myIncludePhotoVoiceEdit.getmStrPhotoUri())
				|| !MyString.isEmptyStr(myIncludePhotoVoiceEdit.getmStrVoicePath())
				&& MyString.isEmptyStr(myIncludePhotoVoiceEdit.getmStrVoiceUri())) {
			// 有图片或声音的上传任务
			if (mProgressDialog == null) {
				mProgressDialog = ProgressDialog.show(mContext, "", "数据处理中。。。");
				mProgressDialog.setCancelable(true);
			}
		} else {
			
			EditJinTiJavaBean.getInstance().setmStrPic2(
					myIncludePhotoVoiceEdit.getmStrPhotoUri());
			EditJinTiJavaBean.getInstance().setmStrVoice2(
					myIncludePhotoVoiceEdit.getmStrVoiceUri());
			EditJinTiJavaBean.getInstance().setmStrContent2(
					myIncludePhotoVoiceEdit.getEditText());
			
			// Unlike EditAnswerActivity, no request follows here, so the dialog is closed before
			// the next screen starts.
			if (mProgressDialog != null){
				mProgressDialog.cancel();
				mProgressDialog = null;
			}
			
			Intent intent = new Intent(mContext, EditAnswerActivity.class);
			// The extras are forwarded only in edit mode, so the answer screen decides between
			// edit and send by the same test.
			if (myJinTiCoachJavaBean != null && mIntCoachId > 0) {
				intent.putExtra("cocah", myJinTiCoachJavaBean);
				intent.putExtra("cocahId", mIntCoachId);
			}
			// This screen stays open underneath; finishActivity closes it later, after a
			// successful send or edit.
			startActivity(intent);
		}
	}

}
