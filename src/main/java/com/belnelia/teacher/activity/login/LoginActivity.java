/*
 * Runs the start screen and then the login form. onCreate shows a splash image and posts the
 * mIntTime message one second later. The handler then either logs in again with the saved account
 * and stored MD5 password, opens the guide page on first use, or switches to the login layout. The
 * login layout replaces the splash, so noUserLogin has to find, fill and wire its views again
 * after every setContentView. myToLogin sends the request through MyApiLoginAt, and any error from
 * it brings the login form back.
 */
package com.belnelia.teacher.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.ForgetPassWordActivity.ForgetPassWordActivity;
import com.belnelia.teacher.activity.guidePage.GuidePageActivity;
import com.belnelia.teacher.activity.registerVerify.RegisterVerifyActivity;
import com.belnelia.teacher.application.AppActivitysManager;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.httpserver.MyApiLoginAt;
import com.belnelia.teacher.utils.CacheUtils;
import com.belnelia.teacher.utils.Md5Utils;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.handler.MyHandler;
import com.belnelia.utils.httpbase.MyHttpBaseServletPublicParamsKeyValues;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.net.MyNetWork;
import com.belnelia.utils.preference.LastLoginAccount;
import com.belnelia.utils.preference.MySPLastLoginAccount;
import com.belnelia.utils.string.MyString;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends MyBaseActivity {

	private EditText mEt_UserName;
	private EditText mEt_PassWord;
	private Button mBtn_Login;
	private Button mBtn_Register;
	private Button mBtn_Password_change;
	private Button mBtn_ForgetPassWord;
	/**
	 * Static, so its value is shared by every instance; mySetView resets it to true whenever the
	 * form is built.
	 */
	private static boolean IS_PASSWORD_HIDDEN = false;
	private String mStrUsername;
	private String mStrPassword;
	private InputMethodManager mInputMethodManager;

	private ImageView mIvPic = null;
	private Drawable mDrPic = null;
	/**
	 * These handler message codes are final constants so they can be switch case labels; mIntTime
	 * is also the code of the delayed splash message.
	 */
	private final int mIntTime = 1000;
	private final int mIntLoginPageView = 1003;
	private final int mIntStartProgressDialog = 1001;
	private final int mIntEndProgressDialog = 1002;
	private final int mIntToGuidePageActivity = 1004;
	private MyUserDbInfo mMyUserDbInfo = null;
	private ProgressDialog mProgressDialog = null;
	/**
	 * Keeps the last account tried, so that a form rebuilt after a failed login still shows it
	 * when no saved account exists.
	 */
	private String mStrTempAccount = "";

	private MyHandler mHandler = new MyHandler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case mIntTime:// 启动页
				// Auto-login needs both a last user in the local database and an available
				// network; if either is missing, the form or the guide page is shown instead.
				if (myHasDbUserLastLogin()
						&& MyNetWork.isNetworkAvailable(mContext)) {
					aUserLogin();
				} else {
					MySPLastLoginAccount myLastLoginAccount = MySPLastLoginAccount
							.getInstance();
					if (myLastLoginAccount.getSeenGuidePage()) {
						mHandler.sendEmptyMessage(mIntLoginPageView);
					} else {
						Intent intent = new Intent(mContext,
								GuidePageActivity.class);
						startActivityForResult(intent, mIntToGuidePageActivity);
					}
				}
				break;
			case mIntStartProgressDialog:
				// The check keeps a second dialog from being stacked over one that is already
				// showing.
				if (mProgressDialog == null || !mProgressDialog.isShowing()) {
					mProgressDialog = ProgressDialog.show(mContext, "登录中...",
							"请稍等...", true, false);
					MyLog.d(this, "Show—22222222222ProgressDialog");
				}
				break;
			case mIntEndProgressDialog:
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
				mProgressDialog = null;
				break;
			case mIntLoginPageView:

				// Swapping the layout drops the splash views, which is why noUserLogin looks up
				// every view again.
				setContentView(R.layout.activity_login);
				noUserLogin();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Whatever result the guide page returns, including a back press, leads to the login form.
		case mIntToGuidePageActivity:// 引导页 去登录
			setContentView(R.layout.activity_login);
			noUserLogin();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before the content is set; the window feature cannot be requested afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		startAppPage();

		// startAppPage may have already called finish; only a screen that goes on clears the
		// session values and closes other activities.
		if (!isFinishing()) {
			MyAppLication.setUuId(null);
			MyAppLication.setToKen(null);
			AppActivitysManager.getAppManager().finishOthersActivity(getClass());
		}
	}

	private void startAppPage() {
		// When the app's existing task is only brought to the front, this new instance finishes
		// right away, so the screen already in that task stays in view.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			super.setContentView(R.layout.activity_auserlastlogin);
			mDrPic = getResources().getDrawable(R.drawable.start_default);
			mIvPic = (ImageView) findViewById(R.id.activity_auserlastlogin_iv_pic);
			mIvPic.setImageDrawable(mDrPic);
			if (mHandler != null) {
				mHandler.sendEmptyMessageDelayed(mIntTime, 1000);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Drops the pending splash message, so the handler does not switch layouts or start a
		// login after the screen is gone.
		mHandler.removeCallbacksAndMessages(null);
		mDrPic = null;
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = null;
		super.onDestroy();
	}

	/**
	 * 自动登录
	 */
	private void aUserLogin() {
		LastLoginAccount lastLoginAccount = MySPLastLoginAccount.getInstance()
				.getLastLoginAccountPassWord();
		// The stored password is already an MD5 hash, so it is passed on as it is; the button path
		// hashes the typed text first.
		myToLogin(lastLoginAccount.account, lastLoginAccount.passWordMd5);
	}

	/**
	 * 显示登录页
	 */
	private void noUserLogin() {
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	/**
	 * 判断是否有上次登陆的用户
	 */
	private boolean myHasDbUserLastLogin() {
		// A new database helper is made on each call and kept in mMyUserDbInfo.
		mMyUserDbInfo = new MyUserDbInfo(mContext);
		return mMyUserDbInfo.myGetUserInfoLast();
	}

	@Override
	protected void myFindView() {
		mEt_UserName = (EditText) findViewById(R.id.activity_login_user_name);
		mEt_PassWord = (EditText) findViewById(R.id.activity_login_user_password);
		mBtn_Login = (Button) findViewById(R.id.activity_login_bt_login);
		mBtn_Register = (Button) findViewById(R.id.activity_login_bt_register);
		mBtn_Password_change = (Button) findViewById(R.id.activity_login_login_password_change);
		mBtn_ForgetPassWord = (Button) findViewById(R.id.activity_login_login_forget);
	}

	@Override
	protected void myInitData() {
		mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The value read here is not used.
		CacheUtils.getStringData(mContext, "token", null);
	}

	@Override
	protected void mySetView() {
		MyLog.d(this, "mBtn_Password_change " + mBtn_Password_change);
		mBtn_Password_change.setBackgroundResource(R.drawable.login_forget_eye);
		mEt_PassWord.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		IS_PASSWORD_HIDDEN = true;
		LastLoginAccount lastLoginAccount = MySPLastLoginAccount.getInstance()
				.getLastLoginAccountPassWord();
		mEt_UserName.setText(lastLoginAccount.account);
		// The saved account wins; mStrTempAccount fills the field only when no account was saved.
		if (MyString.isEmptyStr(lastLoginAccount.account)) {
			if (!MyString.isEmptyStr(mStrTempAccount)) {
				mEt_UserName.setText(mStrTempAccount);
			}
		}
	}

	@Override
	protected void myOnClick() {
		mBtn_ForgetPassWord.setOnClickListener(this);
		mBtn_Login.setOnClickListener(this);
		mBtn_Register.setOnClickListener(this);
		mBtn_Password_change.setOnClickListener(this);
	}

	/**
	 * 登录
	 */
	private void myToLogin(final String account, final String passwordMd5) {
		// Recorded before the empty check, so even a rejected attempt sets what the rebuilt form
		// shows.
		mStrTempAccount = account;
		if (MyString.isEmptyStr(account) || MyString.isEmptyStr(passwordMd5)) {
			MyLog.d(this, "账户密码为空");
			// An empty account or password skips the request and rebuilds the form, which clears
			// whatever had been typed.
			mHandler.sendEmptyMessage(mIntLoginPageView);
			return;
		}

		new MyApiLoginAt(mContext, mActivity, account, passwordMd5) {
			protected void onErr(int type) {
				// Any failure type is handled the same way, by returning to a fresh login form.
				mHandler.sendEmptyMessage(mIntLoginPageView);
			};

			protected Map<String, Object> getMapRequest() {

				Map<String, Object> map = new HashMap<String, Object>();
				// The server receives the account as "mob" and the hashed password as "pwd",
				// together with the shared platform and role flags.
				map.put("mob", account);
				map.put("pwd", passwordMd5);
				map.put("isIos", MyHttpBaseServletPublicParamsKeyValues.Value_IsIos);
				map.put("isTeacher",
						MyHttpBaseServletPublicParamsKeyValues.Value_IsTeacher);

				return map;
			}
		}.execute("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_login_login_password_change:

			// Each tap toggles between hidden and plain text and swaps the eye icon to match.
			if (IS_PASSWORD_HIDDEN) {
				mBtn_Password_change
						.setBackgroundResource(R.drawable.login_forget_noeye);
				mEt_PassWord
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				IS_PASSWORD_HIDDEN = false;
			} else {
				mBtn_Password_change
						.setBackgroundResource(R.drawable.login_forget_eye);
				mEt_PassWord
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				IS_PASSWORD_HIDDEN = true;
			}

			break;
		case R.id.activity_login_bt_login: // 登录

			mStrUsername = mEt_UserName.getText().toString().trim();
			mStrPassword = mEt_PassWord.getText().toString().trim();
			// The trimmed input is hashed here, so myToLogin always receives an MD5 value from
			// this path.
			mStrPassword = Md5Utils.encode(mStrPassword);
			myToLogin(mStrUsername, mStrPassword);
			break;
		case R.id.activity_login_bt_register: // 注册

			startActivity(new Intent(mContext, RegisterVerifyActivity.class));
			break;
		case R.id.activity_login_login_forget: // 忘记密码
			startActivity(new Intent(mContext, ForgetPassWordActivity.class));
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A touch that reaches the activity hides the soft keyboard when a focused view still
			// has a window token.
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				mInputMethodManager.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}
}
