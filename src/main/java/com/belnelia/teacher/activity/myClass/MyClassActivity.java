/*
 * Shows the teacher's class page as a tab inside MainTabActivity. Most of the page is handled by
 * MyClassView, whose callbacks start sharing and toggle the parent tab's class red dot. Each
 * onResume registers a refresh receiver once, sets the red dot from the stored counts and
 * refreshes the view. Sharing sends uuid and token to the API, and on code 1 builds a ShareUtils
 * and opens it. onActivityResult passes SSO results to that ShareUtils and reloads after a
 * successful create-class result.
 */
package com.belnelia.teacher.activity.myClass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.main.MainTabActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.httpserver.MyApiTryCreateStudyDiscountApiAt;
import com.belnelia.teacher.javabean.NewShareMyClassJavaBean;
import com.belnelia.teacher.utils.share.ShareItem;
import com.belnelia.teacher.utils.share.ShareUtils;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.MyHttpBaseResultCode;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的班级
 */
public class MyClassActivity extends MyBaseActivity {

	/**
	 * Created by registerBroadcast and only unregistered in onDestroy; a null value means no
	 * receiver is registered yet.
	 */
	private MyShuaxinBroadcast receiveBroadCast;

	/**
	 * Stays null until the first successful share response; onActivityResult checks it before
	 * passing on SSO results.
	 */
	private ShareUtils mShareUtils = null;

	private MyClassView mMyClassView = null;

	private MyUserDbInfo mMyUserDbInfo = null;

	private MainTabActivity mainTabActivity = null;

	/**
	 * Request code checked in onActivityResult; a RESULT_OK under it forces a full class refresh.
	 */
	private final int mOnCreateClass = 200051;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_myclass);

		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 收集 SSO 授权
		if (mShareUtils != null) {
			// Looks up the UMeng SSO handler for this request code and passes the result on only
			// when one exists.
			UMSsoHandler ssoHandler = mShareUtils.getContentService()
					.getConfig().getSsoHandler(requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
		switch (requestCode) {
		case mOnCreateClass:
			switch (resultCode) {
			case android.app.Activity.RESULT_OK:
				this.mMyClassView.refresh(true);
				break;
			}
			break;
		}

	}

	@Override
	protected void myFindView() {
		mMyClassView = new MyClassView(this.mActivity, this.mContext) {
			@Override
			public void onFenXiangClass() {
				myShareMyClass();
			}

			@Override
			public void getDataOk(int tiHouCounts, int PingCounts) {
				// The red dot shows if either count is positive; for example, counts 0 and 3 show
				// it, 0 and 0 hide it.
				if (tiHouCounts > 0 || PingCounts > 0) {
					mainTabActivity.setClassPointShow(true);
				} else {
					mainTabActivity.setClassPointShow(false);
				}

			}
		};
	}

	@Override
	protected void myInitData() {
		mMyUserDbInfo = new MyUserDbInfo();
		mMyUserDbInfo.myGetUserInfoLast();
		// The hosting tab activity is kept so getDataOk and onResume can toggle its class red dot.
		mainTabActivity = (MainTabActivity) getParent();
	}

	@Override
	protected void mySetView() {
	}

	@Override
	protected void myOnClick() {
	}

	/**
	 * 分享我的班级
	 */
	private void myShareMyClass() {

		MyApiTryCreateStudyDiscountApiAt api = new MyApiTryCreateStudyDiscountApiAt(
				mContext) {
			protected void result(String result) {
				// An empty response is ignored with no message.
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
							new MyBaseJavaBeanCallBack<NewShareMyClassJavaBean>() {

								@Override
								public void onSuccess(
										NewShareMyClassJavaBean data) {
									if (data != null) {
										// Code 1 means success; any other code is turned into a
										// message by onCodeToMsg and shown as a toast.
										switch (data.code) {
										case 1:// 请求成功
											if (data != null
													&& data.studyDiscount != null) {

												MyLog.i(this,
														"data.recommendedCode.content:"
																+ data.studyDiscount);

												ShareItem myShareItem = new ShareItem(
														mActivity,
														data.studyDiscount);
												// Kept in the field so onActivityResult can pass the
												// share's SSO authorization back to this instance.
												mShareUtils = new ShareUtils(
														mActivity, myShareItem);
												mShareUtils.openShare();
											}
											break;
										default:
											MyToast.showToast(MyHttpBaseResultCode
													.onCodeToMsg(data.code));
											break;
										}
									}
								}

								@Override
								public void onFailure(int errorCode,
										String errorString) {
								}

							});
				}

			};

			// The request carries only the user's uuid and token from the application.
			protected Map<String, Object> getMapRequest() {

				Map<String, Object> params = new HashMap<String, Object>();

				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());

				return params;
			};

		};
		api.execute(new String[] { "" });
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Catches the exception unregisterReceiver throws when the receiver was never
			// registered.
			unregisterReceiver(receiveBroadCast);
			receiveBroadCast = null;
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerBroadcast();
		// Counts are refreshed first, then the red dot is set from the stored preference counts,
		// then the class view reloads without forcing.
		this.mMyClassView.refreshCounts();

		int tihou = MyPreference.getInstance().getTiHouCounts();
		int dianping = MyPreference.getInstance().getDianPingCounts();
		if (tihou > 0 || dianping > 0) {
			mainTabActivity.setClassPointShow(true);
		} else {
			mainTabActivity.setClassPointShow(false);
		}

		mMyClassView.refresh(false);
	}

	// 注册广播
	private void registerBroadcast() {
		// The receiver stays registered through onPause, so this check stops each later onResume
		// from registering a second one.
		if (receiveBroadCast != null) {
			return;
		}
		receiveBroadCast = new MyShuaxinBroadcast();
		// Listens for the "shuaxinclassinfo" action; priority 9 only matters for ordered
		// broadcasts.
		IntentFilter intentFilter = new IntentFilter("shuaxinclassinfo");
		intentFilter.setPriority(9);
		registerReceiver(receiveBroadCast, intentFilter);
	}

	/**
	 * 刷新班级的广播
	 */
	private class MyShuaxinBroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			MyLog.d("aaaa", "shuaxinclassinfo");
			// A type extra of 0 only redisplays the class. Any other value, or no extra, which
			// reads as -1, forces a full refresh and resets the stored class refresh value to 0.
			if (intent.hasExtra("type")
					&& intent.getIntExtra("type", -1) == 0) {
				MyLog.d("aaaa", "周末透传刷新");
				mMyClassView.showMyClass(true);
			} else {
				if (mMyClassView != null) {
					mMyClassView.refresh(true);
				}
				MyPreference.getInstance().setClassSX(0L);
			}

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bol = false;
		switch (keyCode) {
		// Back opens the home screen in a new task and returns true, so this activity is not
		// finished. Other keys return false without calling super.
		case KeyEvent.KEYCODE_BACK: {
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			home.addCategory(Intent.CATEGORY_HOME);
			startActivity(home);
			bol = true;
		}
			break;
		}
		return bol;
	}
}
