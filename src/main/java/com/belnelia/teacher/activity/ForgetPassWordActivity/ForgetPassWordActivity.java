/*
 * Resets a forgotten password by phone number. Sending a code validates the number, remembers it
 * and calls the code API. On success it disables the send button and starts
 * RegisterCodeTimerService, which reports its countdown to mCodeHandler until the button is
 * re-enabled. Next checks the phone, that it matches the number the code was sent to, and that the
 * code is filled in. It then verifies the code, and only on success calls the reset API, which
 * finishes the activity when it succeeds. Tapping anywhere hides the keyboard, and onDestroy stops
 * the timer service.
 */
package com.belnelia.teacher.activity.ForgetPassWordActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.belnelia.teacher.R;
import com.belnelia.teacher.httpserver.MyApiCheckIdentifyingAt;
import com.belnelia.teacher.httpserver.MyApiForgetPwdChangeAt;
import com.belnelia.teacher.httpserver.MyApiForgetPwdIdentifyingApiAt;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.service.RegisterCodeTimerService;
import com.belnelia.teacher.utils.RegisterCodeTimer;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.verify.MyVerifyPhone;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassWordActivity extends MyBaseActivity {

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private Button mBtn_sendAuthCode;
	private Button mBtn_next;
	private EditText mEt_phone;
	private EditText mEt_authCode;
	private Intent mIntent;
	private boolean isAgreement = true;

	private Animation mAnimationShake;

	/**
	 * The number last entered when send was pressed, kept so checkRegister can check the code goes
	 * with the same phone. It is empty until then.
	 */
	private String mStrVerifyPhone = "";

	/**
	 * Runs on the main thread, so the service's countdown messages can update the button.
	 * IN_RUNNING only changes its text, and END_RUNNING also re-enables it.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mCodeHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == RegisterCodeTimer.IN_RUNNING) {
				mBtn_sendAuthCode.setText(msg.obj.toString());
			} else if (msg.what == RegisterCodeTimer.END_RUNNING) {
				mBtn_sendAuthCode.setEnabled(true);
				mBtn_sendAuthCode.setText(msg.obj.toString());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
				R.id.activity_forget_password_include_title) {

			@Override
			protected String setTitle() {
				return "忘记密码";
			}
		};

		mMyIncludeTitle2Btn1Tv.myFindView();
		
		mEt_phone = (EditText) findViewById(R.id.activity_forget_password_edit_phone);
		mEt_authCode = (EditText) findViewById(R.id.activity_forget_password_edit_auth_code);
		mBtn_sendAuthCode = (Button) findViewById(R.id.activity_forget_password_btn_send_auth_code);
		mBtn_next = (Button) findViewById(R.id.activity_forget_password_next_btn);
		
	}

	@Override
	protected void myInitData() {
		mAnimationShake = AnimationUtils
				.loadAnimation(this, R.anim.shake);
		// The handler is given to the service before any start, so the first tick already has a
		// receiver. 60L is passed as the countdown setting.
		RegisterCodeTimerService.setHandler(mCodeHandler,
				60L);
		// The same Intent is used to start the service and to stop it in onDestroy.
		mIntent = new Intent(mContext,RegisterCodeTimerService.class);
	}

	@Override
	protected void mySetView() {
			mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
	}

	@Override
	protected void myOnClick() {
		mBtn_sendAuthCode.setOnClickListener(this);
		mBtn_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_forget_password_btn_send_auth_code:
			// Saved before validation, so the match check in checkRegister uses whatever was typed
			// at the last send press.
			mStrVerifyPhone = mEt_phone.getText().toString().trim();
			if (!MyString.isEmptyStr(mStrVerifyPhone)
					&& MyVerifyPhone.isPhoneNumber(mStrVerifyPhone)) {
				getVerifyCode(mStrVerifyPhone);
			} else {
				MyToast.showToast("请正确输入手机号!");
				mEt_phone.startAnimation(mAnimationShake);
			}
			break;
		case R.id.activity_forget_password_next_btn:
			checkRegister();
			break;
		}
	}

	/**
	 * 获取验证码
	 * 
	 */
	private void getVerifyCode(final String strPhone) {
		new MyApiForgetPwdIdentifyingApiAt(mContext) {

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> map=new HashMap<String, Object>();

				map.put("mob", strPhone);

				return map;
			}

			@Override
			protected void result(String result) {
				// An empty response shows nothing and leaves the send button enabled.
				if (!MyString.isEmptyStr(result)) {
					try {
						JSONObject resultJson = new JSONObject(result);
						int code = -1;
						if (resultJson.has("code")) {
							code = resultJson.getInt("code");
						}
						// A missing code stays -1 and falls to the failure toast. Only 1 disables
						// the button, and it comes back only through END_RUNNING.
						switch (code) {
						case 1:
							MyToast.showToast("验证码已发送，请注意查收！");
							mBtn_sendAuthCode.setEnabled(false);
							startService(mIntent);
							break;
						default:
							MyToast.showToast("获取验证码失败！");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						MyToast.showToast("获取验证码失败！");
					}

				}
			}

		}.execute("");
	}

	/**
	 * 检测输入信息
	 */
	public void checkRegister() {
		String strPhone = mEt_phone.getText().toString().trim();
		String strVerifyCode = mEt_authCode.getText().toString().trim();
		if (MyString.isEmptyStr(strPhone)
				|| !MyVerifyPhone.isPhoneNumber(strPhone)) {
			MyToast.showToast("请正确输入手机号!");
			mEt_phone.startAnimation(mAnimationShake);
			return;
		}
		// Skipped when no code was ever requested, so a typed code is still checked by the server.
		if ((!MyString.isEmptyStr(mStrVerifyPhone))
				&& !mStrVerifyPhone.equals(strPhone)) {
			MyToast.showToast("两次号码不一致！");
			return;
		}
		if (MyString.isEmptyStr(strVerifyCode)) {
			MyToast.showToast("验证码不能为空!");
			mEt_authCode.startAnimation(mAnimationShake);
			return;
		}

		if (!isAgreement) {
			MyToast.showToast("请确认用户协议!");
			return;
		}
		checkVcode(strPhone, strVerifyCode);
	}

	private void checkVcode(final String strPhone, final String strVerifyCode) {
		new MyApiCheckIdentifyingAt(mContext) {

			@Override
			protected void result(String result) {
				if (!MyString.isEmptyStr(result)) {
					try {
						JSONObject resultJson = new JSONObject(result);
						int code = -1;
						if (resultJson.has("code")) {
							code = resultJson.getInt("code");
						}
						String message = "";
						if (resultJson.has("message")) {
							message = resultJson.getString("message");
						}
						// 0 means expired, 1 means verified and 2 means a wrong code. Anything
						// else, including a missing code (-1), shows the server message, which is
						// empty if that key is absent.
						switch (code) {
						case 0:
							MyToast.showToast("验证码已过期！");
							break;
						case 1:
							MyToast.showToast("验证成功！");
							// The reset request is sent only after the server accepts the code.
							myApiForgetPwdChangeAt(strPhone);
							break;
						case 2:
							MyToast.showToast("验证码不对！");
							break;
						default:
							MyToast.showToast(message);
							break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						MyToast.showToast("验证失败！");
					}

				}
			}

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("identifying", strVerifyCode);
				params.put("mob", strPhone);
				// The string "1" marks this check as part of the forgotten-password flow.
				params.put("isForgetPwd", "1");
				return params;
			}

		}.execute("");
	}
	
	protected void myApiForgetPwdChangeAt(final String strPhone){
			new MyApiForgetPwdChangeAt(mContext) {
				
				@Override
				protected Map<String, Object> getMapRequest() {
					Map<String, Object> params=new HashMap<String, Object>();
					
					// Only the phone is sent, and no new password is collected on this screen.
					params.put("mob", strPhone);
					
					return params;
				}
				
				@Override
				protected void result(String result) {
					if (!MyString.isEmptyStr(result)) {
						try {
							JSONObject resultJson = new JSONObject(result);
							int code = -1;
							if (resultJson.has("code")) {
								code = resultJson.getInt("code");
							}
							
							// 1 finishes the screen. 2 means no such user, and 0 means the daily
							// reset limit was reached. A missing code (-1) goes to the failure
							// toast.
							switch (code) {
							case 1:
								MyToast.showToast("重置密码成功！");
								finish();
								break;
								
							case 2:
								MyToast.showToast("该用户不存在！");
								break;
								
							case 0:
								MyToast.showToast("今天重置密码已满3次了期！");
								break;
								
							default:
								MyToast.showToast("重置密码失败！");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							MyToast.showToast("重置密码失败！");
						}

					}
					
				}
			}.execute("");
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// On each touch-down the keyboard is hidden from the focused view. The event is still
		// passed on, so buttons keep working.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (imm.isActive()) {
				View v = getCurrentFocus();
				if (v != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}

		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it does not keep running after the screen is gone.
		stopService(mIntent);
		MyLog.d(this, "服务销毁了");
		
	}

}
