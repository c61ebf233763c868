/*
 * Drives a teacher's class screen that shows one of three panels: a teacher application prompt, a
 * class creation form, or the class itself. The choice comes from a stored teacher status. refresh
 * reads the latest user record and picks a panel. The class panel starts a network fetch whose
 * result is cached in myClassDetailJavaBean, and the click handlers read that cache for the ids
 * they pass to other screens. The fetch also saves two counts to preferences so refreshCounts can
 * restore the badge rows without a request, and subclasses supply the share action and receive
 * those counts through getDataOk.
 */
package com.belnelia.teacher.activity.myClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.JinTi.JinTiFuDaoActivity;
import com.belnelia.teacher.activity.applyTeacher.ApplyTeacherActivity;
import com.belnelia.teacher.activity.history.HistoryQuestionsActivity;
import com.belnelia.teacher.activity.myClassDetails.MyClassDetailsActivity;
import com.belnelia.teacher.activity.myGroupSend.MyGroupSendActivity;
import com.belnelia.teacher.activity.mystudent.MyStudentActivity;
import com.belnelia.teacher.activity.web.MyWebViewActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.teacher.httpserver.MyApiApplyClassBeginApiAt;
import com.belnelia.teacher.httpserver.MyApiMyClassDetailNewAt;
import com.belnelia.teacher.inculde.MyIncludeApplyTeacher;
import com.belnelia.teacher.inculde.MyIncludeCreateClass;
import com.belnelia.teacher.inculde.MyIncludeMorePhoto;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.inculde.MyIncludeTvTvIv;
import com.belnelia.teacher.javabean.MyClassDetailNewJavaBean;
import com.belnelia.teacher.utils.color.MyColor;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.includebase.MyActivityUiView;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.textview.MyTextViewSetSpan;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

public abstract class MyClassView extends MyActivityUiView implements
		View.OnClickListener {

	protected MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;

	protected LinearLayout mLl_ShenHe = null;
	protected MyIncludeApplyTeacher myIncludeApplyTeacher = null;

	protected LinearLayout mLl_CreateClass = null;
	protected MyIncludeCreateClass myIncludeCreateClass = null;

	protected LinearLayout mLl_MyClass = null;
	protected MyIncludeTvTvIv mIncludeFuDao = null;
	protected MyIncludeTvTvIv mIncludeDianPin = null;
	protected RelativeLayout mRlClassInfo = null;
	protected MyIncludeMorePhoto myIncludeMorePhoto = null;
	protected Button mBtnSendNotify = null;
	protected TextView mTv_BanJiMingCheng = null;
	protected TextView mTv_BanJiShouKe = null;
	protected TextView mTv_MingE = null;

	protected int mIntTime = 1;
	protected String mStrCode = "";
	protected String mStrNickName = "";
	protected int mIntUuid = 0;
	/**
	 * Replaced with a fresh record on every refresh call, so it reflects the most recently loaded
	 * user info.
	 */
	protected MyUserDbInfo mMyUserDbInfo = null;

	/**
	 * Kept separately because the anonymous web and API helpers below use it to start activities
	 * and run requests.
	 */
	private Context mContext;

	public MyClassView(Activity activity, Context context) {
		super(activity, context);
		this.mContext = context;

		// findView must run first: setView and setOnClick dereference the fields it assigns and
		// would throw NullPointerException if called earlier.
		findView();
		initData();
		setView();
		setOnClick();
	}

	/**
	 * 赋值findview
	 */
	private void findView() {
		// The right title button forwards to the subclass's onFenXiangClass, but it is only made
		// visible in the class panel.
		this.mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mMyActivity,
				R.id.activity_myclass_include_tittle) {

			@Override
			protected void onClickRight() {
				onFenXiangClass();
			}

			@Override
			protected String setTitle() {
				return "我的班级";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		this.mLl_ShenHe = (LinearLayout) mMyActivity.findViewById(R.id.activity_myclass_ll_sheng_he);
		// All three panels start hidden; nothing is shown until refresh picks one from the stored
		// status.
		mLl_ShenHe.setVisibility(View.GONE);
		this.myIncludeApplyTeacher = new MyIncludeApplyTeacher(mMyActivity,
				R.id.acitivity_myclass_include_sheng_he) {

			@Override
			public void myOnClick() {
				// Launched for a result under INT_CODE_TO_APPLY, so a result handler can tell this
				// request apart from others.
				mMyActivity.startActivityForResult(new Intent(mMyContext,
						ApplyTeacherActivity.class), INT_CODE_TO_APPLY);
			}

			@Override
			public void myOnAbout() {
				// The current time is appended as a query value so each open requests a different
				// URL.
				String url = MyServletUrls.UrlMyHtml+"/approve_faq.html?"
						+ System.currentTimeMillis();
				Intent it1 = new Intent(mContext, MyWebViewActivity.class);
				it1.putExtra("url", url);
				mContext.startActivity(it1);
			}
		};
		myIncludeApplyTeacher.myFindView();
		mLl_CreateClass = (LinearLayout) mMyActivity.findViewById(R.id.activity_myclass_ll_create_class);
		mLl_CreateClass.setVisibility(View.GONE);
		this.myIncludeCreateClass = new MyIncludeCreateClass(mMyActivity,
				R.id.acitivity_myclass_include_create_class) {

			@Override
			public void myOnClick(String strClassName) {
				createClass(strClassName);
			}

			@Override
			public void myOnAbout() {
				String url = MyServletUrls.UrlMyHtml+"/approve_faq.html?"
						+ System.currentTimeMillis();
				Intent it1 = new Intent(mContext, MyWebViewActivity.class);
				it1.putExtra("url", url);
				mContext.startActivity(it1);
			}
		};
		myIncludeCreateClass.myFindView();

		mLl_MyClass = (LinearLayout) mMyActivity.findViewById(R.id.activity_myclass_ll_my_class);
		mLl_MyClass.setVisibility(View.GONE);
		mTv_BanJiMingCheng = (TextView) mMyActivity.findViewById(R.id.activity_myclass_tv_banjimingcheng);
		mTv_BanJiShouKe = (TextView) mMyActivity.findViewById(R.id.activity_myclass_tv_banjishouke);
		mTv_BanJiShouKe.setVisibility(View.GONE);
		mTv_MingE = (TextView) mMyActivity.findViewById(R.id.activity_myclass_tv_minge);

		mRlClassInfo = (RelativeLayout) mMyActivity.findViewById(R.id.activity_myclass_rl_class_info);
		mBtnSendNotify = (Button) mMyActivity.findViewById(R.id.activity_myclass_btn_send_notify);
		this.myIncludeMorePhoto = new MyIncludeMorePhoto(mMyActivity,
				R.id.activity_myclass_layout_questions) {
			@Override
			protected String setTitle() {
				return "金题辅导";
			}
		};
		myIncludeMorePhoto.myFindView();

		mIncludeFuDao = new MyIncludeTvTvIv(mMyActivity, R.id.acitivity_myclass_include_fu_dao) {

			@Override
			protected void myClick() {
				mMyActivity.startActivity(new Intent(mMyContext,
						HistoryQuestionsActivity.class));
			}
		};
		mIncludeFuDao.myFindView();

		// The leading spaces in the label are part of the displayed text.
		mIncludeFuDao.mySetContent1Text("  题后辅导");
		mIncludeFuDao.mySetContent2Text("0");

		// Both badge rows stay hidden until a positive count arrives from refreshCounts or the
		// class fetch.
		mIncludeFuDao.getView().setVisibility(View.GONE);

		mIncludeDianPin = new MyIncludeTvTvIv(mMyActivity, R.id.acitivity_myclass_include_dian_pin) {

			@Override
			protected void myClick() {
				// 班级信息尚未加载时不跳转
				if (myClassDetailJavaBean == null || myClassDetailJavaBean.classes == null) {
					return;
				}
				Intent intent = new Intent(mMyContext, MyStudentActivity.class);
				intent.putExtra("classid", myClassDetailJavaBean.classes.classId);
				mMyActivity.startActivity(intent);
			}
		};
		mIncludeDianPin.myFindView();

		mIncludeDianPin.mySetContent1Text("  一周点评");
		mIncludeDianPin.mySetContent2Text("0");

		mIncludeDianPin.getView().setVisibility(View.GONE);
	}


	private void initData() {
	}
	
	/**
	 * Restores the badge rows from counts saved by the last successful class fetch, with no
	 * request; a count of zero or less hides the row instead of showing 0.
	 */
	public void refreshCounts(){
		int tihou = MyPreference.getInstance().getTiHouCounts();
		int dianping = MyPreference.getInstance().getDianPingCounts();
		if (tihou > 0) {
			mIncludeFuDao.mySetContent2Text("" + tihou);
			mIncludeFuDao.getView().setVisibility(View.VISIBLE);
		} else {
			mIncludeFuDao.getView().setVisibility(View.GONE);
		}

		if (dianping > 0) {
			mIncludeDianPin.mySetContent2Text("" + dianping);
			mIncludeDianPin.getView().setVisibility(View.VISIBLE);
		} else {
			mIncludeDianPin.getView().setVisibility(View.GONE);
		}
	}

	public void refresh(boolean isShow) {
		// A new record is built and filled on each call, so status changes saved elsewhere are
		// picked up.
		mMyUserDbInfo = new MyUserDbInfo();
		mMyUserDbInfo.myGetUserInfoLast();

		// The status is cast from long to int; any value outside -1 to 2 falls to default and
		// leaves the panel that was already showing.
		switch ((int)mMyUserDbInfo.mLong_teacher_monthly) {
		case -1:// -1申请审核失败可重新申请
			showShenheErr();
			break;
		case 0:// 0可申请教师
			showApplyTeacher();
			break;
		case 1:// 1审核中
			showShenhe();
			break;
		case 2:// 2可创建班级
			showMyClass(isShow);
			break;
		default:
			break;
		}
	}

	/**
	 * 选择申请
	 */
	public void showApplyTeacher() {
		// The same apply panel serves three states; this one makes the button clickable and shows
		// a plain two-line label.
		mLl_ShenHe.setVisibility(View.VISIBLE);
		mLl_CreateClass.setVisibility(View.GONE);
		mLl_MyClass.setVisibility(View.GONE);
		mMyIncludeTitle2Btn1Tv.getRightBtn().setVisibility(View.GONE);
		myIncludeApplyTeacher.mRlApply
				.setBackgroundResource(R.drawable.bg_c_circle_178);
		myIncludeApplyTeacher.mRlApply.setClickable(true);
		myIncludeApplyTeacher.mTvApply
				.setBackgroundResource(R.drawable.bg_c_circle_122);
		myIncludeApplyTeacher.mTvApply.setText("申请成为\n课题老师");
		myIncludeApplyTeacher.mTvApply
				.setTextColor(0xffeff6f9);
	}

	/**
	 * 审核中
	 */
	public void showShenhe() {
		mLl_ShenHe.setVisibility(View.VISIBLE);
		mLl_CreateClass.setVisibility(View.GONE);
		mLl_MyClass.setVisibility(View.GONE);
		mMyIncludeTitle2Btn1Tv.getRightBtn().setVisibility(View.GONE);
		myIncludeApplyTeacher.mRlApply
				.setBackgroundResource(R.drawable.bg_9b_circle_178);
		// Not clickable while the application is under review, so a second application cannot be
		// started from here.
		myIncludeApplyTeacher.mRlApply.setClickable(false);
		myIncludeApplyTeacher.mTvApply
				.setBackgroundResource(R.drawable.bg_9b_circle_122);

		String string = "申请中...\n重新提交(24小时后)";
		SpannableString styledText = new SpannableString(string);
		// Span offsets are tied to this exact string: characters 0 to 5 get size_15 and index 6 to
		// the end gets size_12, so rewording the text means recounting them.
		styledText.setSpan(new TextAppearanceSpan(mMyContext, R.style.size_15),
				0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new TextAppearanceSpan(mMyContext, R.style.size_12),
				6, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		myIncludeApplyTeacher.mTvApply.setText(styledText,
				TextView.BufferType.SPANNABLE);
		myIncludeApplyTeacher.mTvApply
				.setTextColor(0xffeff6f9);
	}

	/**
	 * 申请失败
	 */
	public void showShenheErr() {
		mLl_ShenHe.setVisibility(View.VISIBLE);
		mLl_CreateClass.setVisibility(View.GONE);
		mLl_MyClass.setVisibility(View.GONE);
		mMyIncludeTitle2Btn1Tv.getRightBtn().setVisibility(View.GONE);
		myIncludeApplyTeacher.mRlApply
				.setBackgroundResource(R.drawable.bg_c_circle_178);
		myIncludeApplyTeacher.mRlApply.setClickable(true);
		myIncludeApplyTeacher.mTvApply
				.setBackgroundResource(R.drawable.bg_c_circle_122);

		String string = "申请失败\n请重新提交";
		SpannableString styledText = new SpannableString(string);
		// The first span covers the four characters before the line break; the second starts at
		// index 4 and so includes the newline and the second line.
		styledText.setSpan(new TextAppearanceSpan(mMyContext, R.style.size_15),
				0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		styledText.setSpan(new TextAppearanceSpan(mMyContext, R.style.size_12),
				4, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		myIncludeApplyTeacher.mTvApply.setText(styledText,
				TextView.BufferType.SPANNABLE);
		// A different text color from the other two states marks the failed application.
		myIncludeApplyTeacher.mTvApply
				.setTextColor(0xfffc605b);
	}

	/**
	 * 创建班级
	 */
	public void showCreateClass() {
		mLl_ShenHe.setVisibility(View.GONE);
		mLl_CreateClass.setVisibility(View.VISIBLE);
		mLl_MyClass.setVisibility(View.GONE);
		mMyIncludeTitle2Btn1Tv.getRightBtn().setVisibility(View.GONE);
	}

	/**
	 * 我的班级
	 */
	public void showMyClass(boolean isShow) {
		mLl_MyClass.setVisibility(View.VISIBLE);
		mLl_CreateClass.setVisibility(View.GONE);
		mLl_ShenHe.setVisibility(View.GONE);
		// The right button is restyled here rather than in setView because the apply and create
		// states hide it.
		mMyIncludeTitle2Btn1Tv.getRightBtn().setText("分享");
		mMyIncludeTitle2Btn1Tv.getRightBtn().setTextSize(17);
		mMyIncludeTitle2Btn1Tv.getRightBtn().setTextColor(MyColor.slateBlue);
		// Clears the button's background so only the text appears.
		mMyIncludeTitle2Btn1Tv.getRightBtn().setBackgroundDrawable(null);
		mMyIncludeTitle2Btn1Tv.getRightBtn().setVisibility(View.VISIBLE);

		// Each time the class panel is shown, a new fetch starts; isShow only decides whether a
		// progress dialog appears.
		getTeacherClassDetail(isShow);
	}

	private void setView() {
		mMyIncludeTitle2Btn1Tv.setName("我的班级");
		// The left title button is hidden on this screen.
		mMyIncludeTitle2Btn1Tv.getLeftBtn().setVisibility(View.GONE);
	}

	private void setOnClick() {
		mBtnSendNotify.setOnClickListener(this);
		mRlClassInfo.setOnClickListener(this);
		// Opens the question screen only once class details are cached, passing the class id under
		// the key classId.
		myIncludeMorePhoto.getView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 班级信息尚未加载时不跳转
				if (myClassDetailJavaBean == null || myClassDetailJavaBean.classes == null) {
					return;
				}
				Intent intent = new Intent(mContext, JinTiFuDaoActivity.class);
				intent.putExtra("classId", myClassDetailJavaBean.classes.classId);
				mMyActivity.startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_myclass_rl_class_info:// 我的班级详细信息
			// Requires both the cached response and its classes part, because the detail screen
			// needs the tid from classes.
			if (myClassDetailJavaBean != null && myClassDetailJavaBean.classes != null) {
				Intent intent = new Intent(mMyContext, MyClassDetailsActivity.class);
				intent.putExtra("tid", myClassDetailJavaBean.classes.tid);
				mMyContext.startActivity(intent);
			}
			break;
		case R.id.activity_myclass_btn_send_notify:// 群发通知
			// Only the response itself must be present; the whole response object is passed as an
			// extra, so it must be Serializable or Parcelable to compile.
			if(myClassDetailJavaBean != null){
				Intent intent2 = new Intent(mMyContext, MyGroupSendActivity.class);
				intent2.putExtra("data",
						myClassDetailJavaBean);
				mMyContext.startActivity(intent2);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Packs one entry as a map under the keys type, icon and name; code reading these maps must
	 * use the same keys.
	 */
	protected Map<String, Object> getItemData(int id, int drawable, String name) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("type", id);
		data.put("icon", drawable);
		data.put("name", name);
		return data;
	}

	/**
	 * Null until the first response with code 1; every click handler checks it before launching
	 * another screen.
	 */
	private MyClassDetailNewJavaBean myClassDetailJavaBean = null;
	/**
	 * Request code for the teacher application screen.
	 */
	private final int INT_CODE_TO_APPLY = 20151020;

	// 创建班级
	private void createClass(final String strClassName) {

		// Sends the user's uuid, token and the typed class name; on code 1 it calls refresh(true),
		// which re-reads the status and, if it is 2, fetches the new class with a progress dialog.
		new MyApiApplyClassBeginApiAt(mContext) {

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				params.put("className", strClassName);
				return params;
			}

			@Override
			protected void result(String str) {
				MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(str,
						new MyBaseJavaBeanCallBack<MyBaseJavaBean>() {

							@Override
							public void onSuccess(final MyBaseJavaBean data) {
								switch (data.code) {
								case 1:
									refresh(true);
									break;
								default:
									// Any code other than 1 shows the server's message as a toast,
									// and the panel is left unchanged.
									MyToast.showToast(data.message);
									break;
								}
							}

							// Left empty, so a failed request produces no message and no panel
							// change.
							@Override
							public void onFailure(int status, String string) {

							}
						});
			}

		}.execute("");
	}

	// 获取班级信息
	private void getTeacherClassDetail(final boolean isShow) {
		// Fetches the class for the current uuid and token; the outcome either fills the class
		// panel, switches to the create panel on code 7, or toasts the server message.
		new MyApiMyClassDetailNewAt(mContext) {

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				return params;
			}

			@Override
			protected boolean getIsShowProgressDialog() {
				return isShow;
			}

			@Override
			protected void result(String str) {
				// An empty response ends here with no change to the screen.
				if (MyString.isEmptyStr(str)) {
					return;
				}

				MyBaseJavaBeanUtils
						.toMyBaseJavaBaseBean(
								str,
								new MyBaseJavaBeanCallBack<MyClassDetailNewJavaBean>() {
									@Override
									public void onSuccess(
											MyClassDetailNewJavaBean data) {
										if (data == null) {
											return;
										}

										switch (data.code) {
										case 1:
											if (data == null)
												return;

											// Cached before any view updates so the click handlers
											// can use it as soon as it is set.
											MyClassView.this.myClassDetailJavaBean = data;
											mLl_MyClass.setVisibility(View.VISIBLE);
											if (data.classes != null) {
												// The label plus four spaces is eight characters, so
												// the black span starting at 8 covers only the
												// value: for className Math the black span runs from
												// 8 to 12.
												String string1 = "班级描述    "
														+ data.classes.className;
												// With stuNum 12 and most 40 this reads 班级人数
												// 12/40 人, and the black span runs from index 8 to
												// the end.
												String string3 = "班级人数    "
														+ data.classes.stuNum
														+ "/"
														+ data.classes.most
														+ " 人";
												MyTextViewSetSpan mtmClassName = new MyTextViewSetSpan(
														mTv_BanJiMingCheng,
														string1);
												mtmClassName
														.setForegroundColorSpan(
																8,
																string1.length(),
																MyColor.black)
														.show();
												MyTextViewSetSpan mtmClassPeopleNum = new MyTextViewSetSpan(
														mTv_MingE, string3);
												mtmClassPeopleNum
														.setForegroundColorSpan(
																8,
																string3.length(),
																MyColor.black)
														.show();
											}

											if (data.classes != null) {
												// Status -1 switches to the under-review look of the
												// apply panel, which also hides the class panel that
												// was just made visible.
												switch (data.classes.status) {
												case -1:
													// "申请中，重新提交"
													showShenhe();
													break;
												default:
													break;
												}
											}

											// The photo strip is only refreshed when the list is
											// non-empty, so an empty list leaves the earlier
											// photos in place.
											if (data.list != null && data.list.size() > 0) {
												myIncludeMorePhoto.myShowPhoto(data.list);
											}
											
											// Saved so refreshCounts can later show the same
											// numbers without a request.
											MyPreference.getInstance().setTiHouCounts(data.coachNum);
											MyPreference.getInstance().setDianPingCounts(data.studyWeeklyReviewNum);

											// Same show-or-hide rule as refreshCounts: a positive
											// count shows the row with the number, anything else
											// hides it.
											if (data.coachNum > 0) {
												mIncludeFuDao.mySetContent2Text(""
														+ data.coachNum);
												mIncludeFuDao.getView().setVisibility(
														View.VISIBLE);
											}else{
												mIncludeFuDao.getView().setVisibility(
														View.GONE);
											}

											if (data.studyWeeklyReviewNum > 0) {
												mIncludeDianPin.mySetContent2Text(""
														+ data.studyWeeklyReviewNum);
												mIncludeDianPin.getView().setVisibility(
														View.VISIBLE);
											}else{
												mIncludeDianPin.getView().setVisibility(
														View.GONE);
											}

											// The subclass is told the counts only after both rows
											// are updated, and only for code 1 responses.
											getDataOk(data.coachNum,data.studyWeeklyReviewNum);

											break;
										case 7:
											// "您还不是班级主页"
											showCreateClass();
											break;
										default:
											MyToast.showToast(data.message);
											break;
										}
									}

									// Left empty, so network failures give no feedback and keep
									// the current panel.
									@Override
									public void onFailure(int status,
											String string) {

									}

								});
			}
		}.execute("");
	}
	
	/**
	 * Called when the share button in the title bar is tapped.
	 */
	public abstract void onFenXiangClass();
	/**
	 * Receives both badge counts after each successful class fetch.
	 */
	public abstract void getDataOk(int coachNum, int studyWeeklyReviewNum);
}
