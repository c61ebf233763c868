/*
 * Loads the teacher's profile from the server, lets the user edit it, and submits it back.
 * onCreate builds the view first and then starts the profile load, whose callback fills the
 * string-typed id, birthday, icon and certificate fields and the view. View callbacks open the
 * birthday and area pickers and the certificate photo picker. onActivityResult uploads a new
 * avatar, which is saved immediately through its own request, or a certificate photo, whose URL is
 * kept until submit. mySendData parses the stored strings into a shared PersonalData, posts it,
 * and closes the screen with RESULT_OK.
 */
package com.belnelia.teacher.activity.personalData;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.SelectPhoto.SelectPhotoActivity;
import com.belnelia.teacher.activity.SelectPhoto.SelectPhotoRequestCode;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.javabean.AreasJavaBean;
import com.belnelia.teacher.javabean.PersonalDataJavaBean;
import com.belnelia.teacher.utils.DataSeleUtil;
import com.belnelia.teacher.utils.dialog.areas.AreaSeltorUtil;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.pop.PhotoOrSelectPic;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.times.MyTimes;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDataActivity extends MyBaseActivity {

	/** 老师个人信息上传界面 */
	private PersonalViewNew mPersonalViewNew = null;
	/** 传递过来的 地址 id */
	private String mStrAddressId = null;
	/** 个人信息数据（含地区） */
	private PersonalDataJavaBean mPersonalDataJavaBean;
	/**
	 * Grade id kept as the server's string; it is parsed to int only at submit, and only when
	 * non-empty.
	 */
	private String mStrGradeId = null;
	/** 生日 */
	private String mStrBir = null;
	/** 头像url */
	private String mStrIconUrl = null;
	/** 正书url */
	private String mStrZhengShuUrl = null;

	/** 学部 */
	private String mStrGradePartId;

	/** 性别 */
	private boolean mIsNv = true;

	/**
	 * One instance is reused by every submit. A field skipped on a later submit, such as aid when
	 * mStrAddressId is empty, keeps its previous value. pwd and idNum are never assigned here, so
	 * they are sent as null.
	 */
	PersonalData mPersonalData = new PersonalData();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden when the screen opens, even though the form has text fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_personal_data_new);
		// Must come before myInitData, because the load callback calls
		// mPersonalViewNew.setPersonalData.
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 头像
		PhotoOrSelectPic mPhoto = new PhotoOrSelectPic(mActivity, mContext) {

			/**
			 * 处理 ，拍照／从相册选择获取url后的操作
			 * 
			 * @param mUpLoadUtilResult
			 *            上传后的 信息bean 获取url
			 */
			protected void resultPicUrl(UpLoadUtilResult mUpLoadUtilResult) {
				if (mUpLoadUtilResult != null) {
					mStrIconUrl = mUpLoadUtilResult.Url;
					setUpDataIconUrl(mStrIconUrl);
				}
			}
		};
		// Every result is passed to the photo helper whatever its request code. A finished avatar
		// upload comes back later through resultPicUrl, which stores the URL and sends it with
		// setUpDataIconUrl.
		mPhoto.setOnActivityResult(true, mPersonalViewNew.mIvHeadIcon, 1, MyAppLication.getUuId(), requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK)
			switch (requestCode) {
			case SelectPhotoRequestCode.mInt_SelectPhotoActivity:// 选择证书照片的 请求 过来的。
				if (resultCode == Activity.RESULT_OK) {
					/** 上传图片到服务器 获取新的路径 */
					Bundle mAbundle = data.getExtras();
					// The picker returns a JSON array string of objects, each giving the local
					// file in "path_absolute".
					String JsonArrayPhotoInfos = mAbundle.getString("JsonArrayPhotoInfos");
					try {
						JSONArray jsonArray = new JSONArray(JsonArrayPhotoInfos);
						// 上传图片
						ArrayList<String> mListLoadPath = new ArrayList<String>();
						ArrayList<UpLoadUtilResult> mListUpLoadPics = new ArrayList<UpLoadUtilResult>();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject2;
							// An entry that fails to parse is logged and skipped, so the upload
							// list holds only valid paths; an empty array gives an empty upload.
							try {
								jsonObject2 = (JSONObject) jsonArray.get(i);
								// The URL starts empty and is filled in by the uploader in the
								// list handed to complete.
								mListUpLoadPics.add(new UpLoadUtilResult(jsonObject2.getString("path_absolute"), ""));

								mListLoadPath.add(jsonObject2.getString("path_absolute"));
								MyLog.d("SetAboutActivity", "aaaaaaaaaaaaa[" + i + "]:" + jsonObject2.toString() + ";");

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						// The upload runs asynchronously, so mStrZhengShuUrl changes only when
						// complete is called. Submitting before then sends the old certificate
						// URL.
						new com.belnelia.utils.upyun.upload.image.UpLoadUtilImages(mListUpLoadPics, MyAppLication.getUuId(), 3) {

							/**
							 * 处理上传图片等
							 * 
							 * @param mListUpLoadPicsHou
							 */
							protected void complete(ArrayList<UpLoadUtilResult> mListUpLoadPicsHou) {
								if (mListUpLoadPicsHou != null) {
									for (int i = 0; i < mListUpLoadPicsHou.size(); i++) {
										// Only the first result is used, matching the picker's
										// MaxCount of 1. Its URL is stored for submit and shown in
										// the certificate image view.
										if (i == 0) {
											mStrZhengShuUrl = mListUpLoadPicsHou.get(i).Url;
											MyImageDownLoader.displayImage(mStrZhengShuUrl, mPersonalViewNew.mMyIncludeZhengShu.getImageView(), true, false, 2);
										}
									}
								}
							};
						};
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
				break; // 选择照片的 回调
			default:
				break;
			}
	}

	/** 上传 头像到服务器 */
	private void setUpDataIconUrl(final String url) {
		// Saves the avatar right after it is uploaded, apart from the full-profile submit, which
		// also sends mStrIconUrl.
		new com.belnelia.teacher.httpserver.MyApiUpdateIconApiAt(mContext) {
			/**
			 * 必须有返回的 参数。
			 */

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				params.put("icon", url); // url
				return params;
			}

			@Override
			protected void result(String result) {
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyBaseJavaBean>() {
						@Override
						public void onSuccess(MyBaseJavaBean data) {
							MyLog.i(this, "data" + data + data.toString());
							if (data != null) {
								// Code 1 means success. The new URL is then written to the local
								// user record, and the server message is shown only if that write
								// returns true. Any other code just shows the server message.
								switch (data.code) {
								case 1:
									MyUserDbInfo mMyUserDbInfo = new MyUserDbInfo();
									if (mMyUserDbInfo.mySetUserInfoLastHeadUrl(url)) {
										MyToast.showToast(data.message);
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
							MyLog.i(this, "onFailure————errorCode:" + errorCode + ",errorString:" + errorString);
						}
					});

				}
			}
		}.execute(new String[] { "" });
	}

	@Override
	protected void myFindView() {
		// The view reports user actions through these overrides, so each button is routed to the
		// activity method that owns the matching state.
		mPersonalViewNew = new PersonalViewNew(mActivity, mContext) {

			protected void onBack() {
				myOnBack();
			};

			protected void onQueDing() {
				// 完成
				mySendData();
			}

			protected void onBir() {
				// 生日 选择器
				Data_Sele();
			}

			protected void onDiQu() {
				// 地址
				getArea();
			}

			// true means female. mySendData turns this into sex 0, and false into 1.
			protected void onSex(boolean isNv) {
				// 性别选择
				mIsNv = isNv;
			}

			protected void onTeacherCertification() {
				// 老师教育资格认证
				Intent mIntent = new Intent(mContext, SelectPhotoActivity.class);
				mIntent.putExtra("MaxCount", 1); // 只能选择一张照片
				startActivityForResult(mIntent, SelectPhotoRequestCode.mInt_SelectPhotoActivity);
			}

		};
	}

	/** 提交个人信息 */
	private void mySendData() {
		/** 卡密 */
		mPersonalData.uuid = MyAppLication.getUuId();
		mPersonalData.token = MyAppLication.getToKen();
		mPersonalData.subjectId = mPersonalViewNew.mIntSubjectId;
		mPersonalData.teacherCertification = mStrZhengShuUrl;
		mPersonalData.story = mPersonalViewNew.mMyIncludeJingLi.getEditText();

		mPersonalData.gradePart = mPersonalViewNew.mIntGradePartId;

		/** 地址 */
		if (!MyString.isEmptyStr(mStrAddressId))
			mPersonalData.aid = Integer.parseInt(mStrAddressId);

		/** 用户昵称 */
		mPersonalData.nickname = mPersonalViewNew.mMyIncludeNickName.getEditText();
		/** 老师姓名 */
		mPersonalData.name = mPersonalViewNew.mMyIncludeName.getEditText();

		/** 老师教授年级 */
		if (!MyString.isEmptyStr(mStrGradeId))
			mPersonalData.gradeId = Integer.parseInt(mStrGradeId);

		// Either converted from the server's millisecond value at load or built by the date
		// picker, and formatted as yyyy-MM-dd in both cases.
		mPersonalData.birthday = mStrBir;
		/** 用户性别 男／女 */
		mPersonalData.sex = mIsNv ? 0 : 1; // 1-男；0-女

		/** 用户就读的学校 */
		mPersonalData.school = mPersonalViewNew.mMyIncludeXueXiao.getEditText();
		/** 用户邮箱 */
		mPersonalData.email = mPersonalViewNew.mMyIncludeYouXiang.getEditText();

		/** 用户简介 */
		mPersonalData.info = mPersonalViewNew.mMyIncludeJieShao.getEditText();
		/** 用户头像 url */
		mPersonalData.icon = mStrIconUrl;

		/** 网络提交 后退出 */
		new com.belnelia.teacher.httpserver.MyApiEditUserApiAt(mContext) {

			@Override
			protected PersonalData getPersonalData() {
				return mPersonalData;
			}

			@Override
			protected void onFinish() {
				// Runs when the request helper calls onFinish, so the caller receives RESULT_OK
				// and the screen closes only then.
				setResult(Activity.RESULT_OK);
				finish();
			}
		}.execute(new String[] { "" });

	}

	@Override
	protected void myInitData() {
		// The response fills the fields that mySendData reads back. Until this load succeeds they
		// stay null, and a submit would send those nulls.
		new com.belnelia.teacher.httpserver.MyApiEditUserViewAt(mContext) {

			@Override
			protected void result(String result) {
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<PersonalDataJavaBean>() {
						@Override
						public void onSuccess(PersonalDataJavaBean data) {
							mPersonalDataJavaBean = data;
							MyLog.i(this, "data" + data + data.toString());
							if (data != null && data.user != null) {

								// Ids arrive as strings and stay that way until mySendData parses
								// them.
								mStrAddressId = data.user.aid;
								mStrGradeId = data.user.gradeId;
								mStrGradePartId = data.user.gradePart;
								if (!MyString.isEmptyStr(data.user.birthday)) {
									// The server sends the birthday as epoch milliseconds in a
									// string. Long.parseLong throws on anything non-numeric.
									long bir = Long.parseLong(data.user.birthday);
									mStrBir = MyTimes.getCalendarFromMillis(bir, "yyyy-MM-dd");
								}
								mStrIconUrl = data.user.icon;

								// Holding the existing certificate URL means a resubmit keeps it
								// unless a new photo is uploaded.
								mStrZhengShuUrl = data.teacher.teacherCertification;
								// Only the string "0" counts as female. Any other value, including
								// null, sets mIsNv to false, which is male.
								mIsNv = "0".equals(data.user.sex);
								mPersonalViewNew.setPersonalData(data);
							}

						}

						@Override
						public void onFailure(int errorCode, String errorString) {
							MyLog.i(this, "onFailure————errorCode:" + errorCode + ",errorString:" + errorString);
						}
					});
				}
			}
		}.execute(new String[] { "" });
	}

	@Override
	protected void mySetView() {
	}

	@Override
	protected void myOnClick() {

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 选择地址
	 * 
	 */
	private void getArea() {
		// Does nothing until myInitData has loaded the area list, which comes from the loaded bean.
		if (mPersonalDataJavaBean == null || mPersonalDataJavaBean.areas == null)
			return;
		ArrayList<AreasJavaBean> resolveArea = (ArrayList<AreasJavaBean>) mPersonalDataJavaBean.areas;
		// The dialog is built from the area tree that came with the profile load.
		final AreaSeltorUtil systemDialog = new AreaSeltorUtil(mContext, resolveArea);
		systemDialog.setLeftButtonText("完成");
		systemDialog.show();
		systemDialog.setAreaSeltorUtilButtonOnclickListening(new AreaSeltorUtil.AreaSeltorUtilButtonOnclickListening() {

			@Override
			public void onClickRight() {
			}

			@Override
			public void onClickLeft() {
				// The value read through getGradeId is stored as the area id, which mySendData
				// parses into aid.
				mStrAddressId = systemDialog.getGradeId();
				MyLog.d(this, "获取地区" + systemDialog.getSeltotText() + ":" + systemDialog.getGradeId());
				mPersonalViewNew.mMyIncludeDiqu.setEditText(systemDialog.getSeltotText());
			}
		});
	}

	private void Data_Sele() {
		DataSeleUtil mDataSeleUtil = new DataSeleUtil(PersonalDataActivity.this);
		mDataSeleUtil.setLeftButtonText("完成");
		mDataSeleUtil.show();
		mDataSeleUtil.setDtaListening(new DataSeleUtil.Data_Seltor_Listening() {

			@Override
			public void onClickLeft(String years, String month, String day_shu) {
				MyLog.d(this, "日期选择器—— years：" + years + " month:" + month + " day:" + day_shu);
				String newMonth;
				// Pads single digits so the result matches yyyy-MM-dd. For example, month "3"
				// becomes "-03" while day "12" becomes "-12".
				if (month.length() == 1) {
					newMonth = "-0" + month;
				} else {
					newMonth = "-" + month;
				}
				String newDay;

				if (day_shu.length() == 1) {
					newDay = "-0" + day_shu;
				} else {
					newDay = "-" + day_shu;
				}
				mStrBir = years + newMonth + newDay;
				mPersonalViewNew.mMyIncludeBirthday.setEditText(mStrBir);

			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the screen through myOnBack, which just finishes without submitting.
		// Returning true consumes the key; other keys return false without calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			myOnBack();
			return true;
		}
		return false;
	}

	private void myOnBack() {
		finish();
	}
}
