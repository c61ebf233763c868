/*
 * Collects a newly registered teacher's profile: avatar, password, display name, teaching stage
 * and subject. It then hands these on to ChooseDataActivity. The avatar popup takes a photo or
 * picks an image, and onActivityResult stores the uploaded image URL in mStrIconUrl. The stage and
 * subject rows open pickers that save the chosen id in a field and show the chosen name in the
 * row. onClick checks that every item is filled before moving on. myrRegisterApi, checkRegister
 * and toLogin form a second path: it validates the inputs, posts a registration with the MD5
 * password and, on code 1, logs in with the same credentials.
 */
package com.belnelia.teacher.activity.registerData;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.login.LoginActivity;
import com.belnelia.teacher.httpserver.MyApiLoginAt;
import com.belnelia.teacher.httpserver.MyApiRegisterAt;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.inculde.MyIncludeTvEdit;
import com.belnelia.teacher.utils.Md5Utils;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.MyHttpBaseServletPublicParamsKeyValues;
import com.belnelia.utils.imageview.RoundedImageView;
import com.belnelia.utils.json.MyGradeUtils;
import com.belnelia.utils.json.MySubjectUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.pop.MyPopPhotosOrImages;
import com.belnelia.utils.pop.PhotoOrSelectPic;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;
import com.belnelia.utils.verify.verifyPassword;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老师，注册成功后，输入资料置的页面
 * 
 */
public class RegisterDataActivity extends MyBaseActivity {
	/**
	 * 标题栏
	 */
	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	/**
	 * 头像
	 */
	private RoundedImageView mImageView = null;
	/**
	 * 密码
	 */
	private MyIncludeTvEdit myIncludePW = null;
	/**
	 * 称呼
	 */
	private MyIncludeTvEdit myIncludeName = null;
	/**
	 * 年级
	 */
	private MyIncludeTvEdit myIncludeJieDuan = null;
	/**
	 * 科目
	 */
	private MyIncludeTvEdit myIncludeKeMu = null;
	/**
	 * 下一步
	 */
	private Button mBtn_next;

	/**
	 * 手机号
	 */
	private String mStrPhone = null;
	/**
	 * 老师认证
	 */
	private String mStrTeacherCertification = null;
	/**
	 * md5后的密码
	 */
	private String mStrPasswordMd5 = null;
	/**
	 * 老师的名字、图片url与学龄段
	 */
	private String mStrName, mStrIconUrl, mStrXueNianJi;
	/**
	 * 密码
	 */
	private String mStrPassWord1;
	/**
	 * 小领段
	 */
	private int mIntXiaoLingDuan;
	/**
	 * 科目
	 */
	private int mIntSubjectId;

	/**
	 * True while the avatar popup is showing; myPopHeadView checks it so that a second tap cannot
	 * open another popup on top.
	 */
	private boolean mIsShowPopPhoto = false;

	/**
	 * 从popwindow的拍照个身选择中返回的图片回调类
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A handler is built for every result; its callback is the only place mStrIconUrl is set,
		// so until an upload returns a result the Next button stops at the avatar toast.
		PhotoOrSelectPic photoOrSelectPic = new PhotoOrSelectPic(mActivity,
				mContext) {

			@Override
			protected void resultPicUrl(UpLoadUtilResult upLoadUtilResult) {
				/**
				 * 需要在这里做个判空处理，添加图片的返回情况判定
				 */
				if (upLoadUtilResult != null) {
					// A null result leaves any earlier URL in place rather than clearing it.
					mStrIconUrl = upLoadUtilResult.Url;
				}
			}
		};
		photoOrSelectPic.setOnActivityResult(true, mImageView, 1, mStrPhone,
				requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_data);
		// Views must be found before myOnClick attaches listeners to mBtn_next and mImageView;
		// myInitData only reads the launching Intent's extras.
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
				R.id.activity_register_data_include_title) {
			@Override
			protected String setTitle() {
				return "老师注册";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		mImageView = (RoundedImageView) findViewById(R.id.activity_register_data_iv_head);
		myIncludePW = new MyIncludeTvEdit(mActivity,
				R.id.activity_register_data_include_pw) {

			@Override
			protected String setTitle() {
				return "密码";
			}

			@Override
			protected String setHint() {
				return "设置登录密码";
			}
		};
		myIncludePW.myFindView();
		myIncludePW.setSanShow(false);
		// Combining the text class with the password variation masks the typed characters.
		myIncludePW.getEdit().setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		myIncludeName = new MyIncludeTvEdit(mActivity,
				R.id.activity_register_data_include_name) {

			@Override
			protected String setTitle() {
				return "称呼";
			}

			@Override
			protected String setHint() {
				return "好称呼体现高大上";
			}
		};
		myIncludeName.myFindView();
		myIncludeName.setSanShow(false);

		myIncludeJieDuan = new MyIncludeTvEdit(mActivity,
				R.id.activity_register_data_include_jieduan) {
			@Override
			protected String setTitle() {
				return "阶段";
			}

			@Override
			protected String setHint() {
				return "请选择教授阶段";
			}

			// Tapping the row opens the stage picker; the callback keeps the numeric id for the
			// request and puts the display name in the field, which is what the Next check reads.
			@Override
			public void onClick(View v) {
				MyGradeUtils.getGradeOne(RegisterDataActivity.this.mContext,
						new MyGradeUtils.SetGradeOneCallBack() {

							@Override
							public void callBackInfo(
									MyGradeUtils.MySelectGradeOneInfo mySelectGradeOneInfo) {
								mIntXiaoLingDuan = mySelectGradeOneInfo.id;
								myIncludeJieDuan
										.setEditText(mySelectGradeOneInfo.name);
							}
						});
			}
		};
		myIncludeJieDuan.myFindView();
		// Typing is switched off, so the field is filled only through the picker callback above.
		myIncludeJieDuan.setEditEnabled(false);
		myIncludeKeMu = new MyIncludeTvEdit(mActivity,
				R.id.activity_register_data_include_kemu) {
			@Override
			protected String setTitle() {
				return "科目";
			}

			@Override
			protected String setHint() {
				return "请选择教授科目";
			}

			// Same pattern as the stage row: the subject id goes to mIntSubjectId and the name to
			// the field.
			@Override
			public void onClick(View v) {
				MySubjectUtils.getSubject(RegisterDataActivity.this.mContext,
						new MySubjectUtils.SetSubjectCallBack() {

							@Override
							public void callBackInfo(
									MySubjectUtils.MySelectSubjectInfo mySelectGradeInfo) {
								mIntSubjectId = mySelectGradeInfo.subjectId;
								myIncludeKeMu
										.setEditText(mySelectGradeInfo.name);
							}
						});
			}
		};
		myIncludeKeMu.myFindView();
		myIncludeKeMu.setEditEnabled(false);
		mBtn_next = (Button) findViewById(R.id.activity_register_data_btn_next);
	}

	@Override
	protected void myInitData() {
		Intent in = getIntent();
		if (in != null) {
			if (in.hasExtra("phone"))// 手机号
				mStrPhone = in.getStringExtra("phone");
			if (in.hasExtra("teacherCertification"))// 老师认证
				mStrTeacherCertification = in
						.getStringExtra("teacherCertification");
		}
	}

	@Override
	protected void mySetView() {
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
	}

	@Override
	protected void myOnClick() {
		mBtn_next.setOnClickListener(this);
		mImageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_register_data_iv_head:// 头像
			myPopHeadView();
			break;
		case R.id.activity_register_data_btn_next:// 下一步
			// Checks run in on-screen order, and only the first missing item gets a toast. For
			// example, with an avatar and password but no name, only the name toast appears and
			// nothing else runs.
			if (MyString.isEmptyStr(mStrIconUrl)) {
				MyToast.showToast("请上传头像！");
				return;
			} else if (MyString.isEmptyStr(myIncludePW.getEditText())) {
				MyToast.showToast("请先设置您的密码！");
				return;
			} else if (MyString.isEmptyStr(myIncludeName.getEditText())) {
				MyToast.showToast("请先设置您的称呼！");
				return;
			} else if (MyString.isEmptyStr(myIncludeJieDuan.getEditText())) {
				MyToast.showToast("请先选择教授阶段！");
				return;
			} else if(MyString.isEmptyStr(myIncludeKeMu.getEditText())){
				MyToast.showToast("请先选择教授科目！");
				return;
			}else{
				// The stage and subject are passed as ids rather than names, and "mima" carries
				// the typed password rather than its MD5.
				Intent in = new Intent(mContext,ChooseDataActivity.class);
				in.putExtra("phone", mStrPhone);
				in.putExtra("icon", mStrIconUrl);
				in.putExtra("mima", myIncludePW.getEditText());
				in.putExtra("chenghu",myIncludeName.getEditText());
				in.putExtra("jieduan",mIntXiaoLingDuan);
				in.putExtra("kemu", mIntSubjectId);
				startActivity(in);
			}
			
			break;

		}
	}

	/**
	 * 调用图片拍照跟图库页面以及对于图片出现之后的上传问题
	 */
	private void myPopHeadView() {
		// The popup callbacks report their state back into mIsShowPopPhoto on show and on dismiss.
		if (!mIsShowPopPhoto) {
			new MyPopPhotosOrImages(mContext, mActivity, mImageView) {

				@Override
				protected void onPopShow(boolean isShowPop) {
					mIsShowPopPhoto = isShowPop;
				}

				@Override
				protected void onPopDismiss(boolean isShowPop) {
					mIsShowPopPhoto = isShowPop;
				}
			}.show();
		}
	}

	/**
	 * 进行老师注册条件的判定
	 */
	private void myrRegisterApi() {
		// The fields are snapshotted before checkRegister, because it validates these copies
		// rather than the views.
		mStrName = myIncludeName.getEditText();
		mStrXueNianJi = myIncludeJieDuan.getEditText();
		mStrPassWord1 = myIncludePW.getEditText();
		mStrPasswordMd5 = Md5Utils.encode(mStrPassWord1);
		MyLog.d(this, "检验的年龄段为" + mStrXueNianJi);

		if (checkRegister()) {
			new MyApiRegisterAt(mContext) {

				@Override
				protected Map<String, Object> getMapRequest() {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("mob", mStrPhone);

					// The certification value is sent only when the launching Intent supplied a
					// non-empty one.
					if (!MyString.isEmptyStr(mStrTeacherCertification)) {
						params.put("teacherCertification",
								mStrTeacherCertification);
					}
					params.put("pwd", mStrPasswordMd5);
					params.put("nickName", mStrName);
					params.put("gradePart",
							mIntXiaoLingDuan);
					params.put(
							"isIos",
							MyHttpBaseServletPublicParamsKeyValues.Value_IsIos);
					params.put(
							"isTeacher",
							MyHttpBaseServletPublicParamsKeyValues.Value_IsTeacher);
					params.put("subjectId",
							mIntSubjectId);
					return params;
				}

				@Override
				protected void result(String result) {
					// An empty response shows no toast at all. A missing "code" keeps -1 and
					// therefore counts as a failure, as does malformed JSON.
					if (!MyString.isEmptyStr(result)) {
						try {
							JSONObject resultJson = new JSONObject(result);
							int code = -1;
							if (resultJson.has("code")) {
								code = resultJson.getInt("code");
							}
							switch (code) {
							case 1:
								MyToast.showToast("注册成功！");
								RegisterDataActivity.this.toLogin();
								break;
							default:
								MyToast.showToast("注册失败！");
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							MyToast.showToast("注册失败！");
						}
					}
				}

			}.execute("");
		}
	}

	/**
	 * 前往登录界面，直接代替登录
	 */
	private void toLogin() {
		// Logs in with the phone number and MD5 password that were just registered. A login error
		// falls back to the manual LoginActivity and closes this screen.
		new MyApiLoginAt(mContext, mActivity, mStrPhone, mStrPasswordMd5) {

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("mob", mStrPhone);
				map.put("pwd", mStrPasswordMd5);
				map.put("isIos",
						MyHttpBaseServletPublicParamsKeyValues.Value_IsIos);
				map.put("isTeacher",
						MyHttpBaseServletPublicParamsKeyValues.Value_IsTeacher);
				return map;
			}

			@Override
			protected void onErr(int type) {
				RegisterDataActivity.this.startActivity(new Intent(
						RegisterDataActivity.this.mContext, LoginActivity.class));
				RegisterDataActivity.this.finish();
			}

		}.execute("");

	}

	/**
	 * Returns true only if the password passes, the name is non-empty, and the stage text is
	 * neither empty nor the literal "请选择". Each failure shows exactly one toast.
	 */
	public boolean checkRegister() {
		boolean b = false;
		if (checkPassword()) {
			if (MyString.isEmptyStr(mStrName)) {
				MyToast.showToast("用户名不能为空!");
			} else if (MyString.isEmptyStr(mStrXueNianJi)
					|| mStrXueNianJi.equals("请选择")) {
				MyToast.showToast("您还没有选择学龄段呢！");
			} else {
				b = true;
			}
		}
		return b;
	}

	private boolean checkPassword() {
		if (MyString.isEmptyStr(mStrPassWord1)) {
			MyToast.showToast("密码不能为空");
		} else if (!verifyPassword.isPassword(mStrPassWord1)) {
			MyToast.showToast("密码必须由数字和英文字母构成");
		} else {
			// The length bounds are inclusive: "abc123" (6) passes, "abc12" (5) and a 15-character
			// string fail. The character rule of verifyPassword.isPassword is checked before this.
			if (mStrPassWord1.length() < 6 || mStrPassWord1.length() > 14) {
				MyToast.showToast("密码长度不对");
			} else {
				return true;
			}
		}
		return false;
	}
}
