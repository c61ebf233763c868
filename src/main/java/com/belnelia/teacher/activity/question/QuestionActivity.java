/*
 * Lets the user write a question for one teacher from text, an uploaded picture and an uploaded
 * voice clip, then submit it to the ask-question API. Teacher id, teacher type and subject come
 * from the intent. The picture and voice are uploaded as soon as they are picked or recorded, and
 * only their returned URLs are kept in fields until submission. The title bar's right button sends
 * everything in one request and closes the screen when the server answers with code 1.
 */
package com.belnelia.teacher.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.httpserver.MyApiAskQuestionAt;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.utils.chat.MyConstant;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.pop.MyPopPhotosOrImages;
import com.belnelia.utils.pop.MyPopRecord;
import com.belnelia.utils.pop.PhotoOrSelectPic;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.UpYunStrings;
import com.belnelia.utils.upyun.upload.audio.UploadUtilAudio;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

import java.util.HashMap;
import java.util.Map;


/**
 * 向一位老师提问：文字、一张图片、一段语音
 */
public class QuestionActivity extends MyBaseActivity {

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private EditText mEtQuestion = null;
	private ImageView mIvCamera = null;
	private ImageView mIvSound = null;
	private ImageView mIvPreview = null;
	private TextView mTvRecord = null;

	/**
	 * Each of these stays -1 when its intent extra is missing and is sent to the server unchanged.
	 */
	private int mIntTeacherId = -1;
	private int mIntTeacherType = -1;// 1：月订阅老师，2：问题关注老师
	private int mIntSubjectId = -1;

	/**
	 * Empty means no upload has succeeded yet; a later successful upload replaces the earlier URL,
	 * so at most one picture and one clip are sent.
	 */
	private String mStrPhotoUrl = "";
	private String mStrAudioUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);
		myInitData();
		myFindView();
		myOnClick();
	}

	@Override
	protected void myInitData() {
		mIntTeacherId = getIntent().getIntExtra(MyConstant.INTENT_KEY_FOR_TEACHER_ID, -1);
		mIntTeacherType = getIntent().getIntExtra(MyConstant.INTENT_KEY_FOR_TEACHER_TYPE, -1);
		mIntSubjectId = getIntent().getIntExtra(MyConstant.INTENT_KEY_FOR_QUSTION_SUBJECT_ID, -1);
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_version_include_title) {
			@Override
			protected String setTitle() {
				return "提问";
			}

			@Override
			protected void onClickRight() {
				myAskQuestion();
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		// The right title button becomes the submit button; onClickRight routes its click to
		// myAskQuestion.
		mMyIncludeTitle2Btn1Tv.getRightBtn().setText("提交");

		mEtQuestion = (EditText) findViewById(R.id.dt_question);
		mIvCamera = (ImageView) findViewById(R.id.question_camera);
		mIvSound = (ImageView) findViewById(R.id.question_sound);
		mIvPreview = (ImageView) findViewById(R.id.activity_question_preview);
		mTvRecord = (TextView) findViewById(R.id.record_time);
	}

	@Override
	protected void myOnClick() {
		mIvCamera.setOnClickListener(this);
		mIvSound.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// This only opens the picker popup; the upload result is handled in onActivityResult.
		if (v.getId() == R.id.question_camera) {
			new MyPopPhotosOrImages(mContext, mActivity, mIvCamera) {
				@Override
				protected String mySetTitle() {
					return "添加图片";
				}

				@Override
				protected void onPopShow(boolean isShow) {
				}

				@Override
				protected void onPopDismiss(boolean isShow) {
				}
			}.show();
		} else if (v.getId() == R.id.question_sound) {
			new MyPopRecord(mContext, mActivity, mIvSound) {
				@Override
				protected void onPopShow(boolean isShow) {
				}

				@Override
				protected void onPopDismiss(boolean isShow) {
				}

				@Override
				protected void recordOK(String path) {
					// mTvRecord shows the progress and outcome of the upload; a failed upload
					// keeps any earlier audio URL in place.
					mTvRecord.setText("语音上传中...");
					new UploadUtilAudio(new UpLoadUtilResult(path, "")) {
						@Override
						protected void myResultUrl(UpLoadUtilResult upLoadUtilResult) {
							if (MyString.isEmptyStr(upLoadUtilResult.Url)) {
								mTvRecord.setText("语音上传失败");
							} else {
								// Stored with the audio address head prepended, the same form
								// ChatActivity puts into voice message bodies.
								mStrAudioUrl = UpYunStrings.getAudioAddressHead() + upLoadUtilResult.Url;
								mTvRecord.setText("已添加语音");
							}
						}
					}.startUp(MyAppLication.getUuId());
				}
			}.show();
		}
	}

	/**
	 * 拍照、选图的结果：预览并上传
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		new PhotoOrSelectPic(mActivity, mContext) {
			@Override
			protected void resultPicUrl(UpLoadUtilResult upLoadUtilResult) {
				// Only a non-empty Url replaces mStrPhotoUrl, so a failed upload keeps the
				// previous picture.
				if (!MyString.isEmptyStr(upLoadUtilResult.Url)) {
					mStrPhotoUrl = upLoadUtilResult.Url;// 图片上传返回的已是完整地址
				}
			}
		}.setOnActivityResult(false, mIvPreview, 2, MyAppLication.getUuId(), requestCode, resultCode, data);
	}

	/**
	 * 提交提问
	 */
	private void myAskQuestion() {
		final String content = mEtQuestion.getText().toString().trim();
		// At least one of trimmed text, picture URL or audio URL is needed; for example, a photo
		// alone with blank text passes. An upload still in progress has not set its URL yet, so it
		// is neither counted nor sent.
		if (content.length() == 0 && mStrPhotoUrl.length() == 0 && mStrAudioUrl.length() == 0) {
			MyToast.showToast("请输入问题内容");
			return;
		}
		new MyApiAskQuestionAt(mContext) {
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
				map.put("token", MyAppLication.getToKen());
				// The intent values go out unchanged, including any -1 defaults.
				map.put("tid", mIntTeacherId);
				map.put("type", mIntTeacherType);
				map.put("subjectId", mIntSubjectId);
				map.put("content", content);
				map.put("photo", mStrPhotoUrl);
				map.put("audio", mStrAudioUrl);
				return map;
			}

			@Override
			protected void result(String result) {
				// An empty response and a parse failure both give the generic failure toast; code
				// 1 closes the screen, and any other code shows the server message and keeps the
				// draft.
				if (MyString.isEmptyStr(result)) {
					MyToast.showToast("提问失败");
					return;
				}
				MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyBaseJavaBean>() {
					@Override
					public void onSuccess(MyBaseJavaBean data) {
						if (data.code == 1) {
							MyToast.showToast("提问成功");
							finish();
						} else {
							MyToast.showToast(data.message);
						}
					}

					@Override
					public void onFailure(int errorCode, String errorString) {
						MyToast.showToast("提问失败");
					}
				});
			}
		}.execute("");
	}
}
