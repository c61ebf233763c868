/*
 * Verifies a teacher's phone number with an SMS code before registration continues to
 * RegisterDataActivity. Sending a code validates the number and calls MyApiRegisterIdentifyingAt;
 * on a reply with code 1 the send button is disabled and RegisterCodeTimerService is started, and
 * it reports its countdown back through mCodeHandler, which myInitData registers along with 60L.
 * The next button runs the checks in checkRegister in order, then MyApiCheckIdentifyingAt, whose
 * numeric code picks a message or the move to the data screen. The agreement checkbox state is
 * mirrored in isAgreement, and onDestroy stops the timer service.
 */
package com.belnelia.teacher.activity.registerVerify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.registerAgreement.RegisterAgreementActivity;
import com.belnelia.teacher.activity.registerData.RegisterDataActivity;
import com.belnelia.teacher.httpserver.MyApiCheckIdentifyingAt;
import com.belnelia.teacher.httpserver.MyApiRegisterIdentifyingAt;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.service.RegisterCodeTimerService;
import com.belnelia.teacher.utils.RegisterCodeTimer;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.verify.MyVerifyPhone;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//老师注册：验证手机号码
public class RegisterVerifyActivity extends MyBaseActivity
{

	//抖动动画
	private Animation mAnimationShake;

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private EditText mEt_phone;
	private EditText mEt_authCode;
	private Button mBtn_sendAuthCode;
	private CheckBox mCb_agreement;
	private TextView mTv_agreement;
	private Button mBtn_next;

	/**
	 * Starts true to match the checkbox, which is checked before its listener is attached, so the
	 * listener never fires for that initial value.
	 */
	private boolean isAgreement=true;
	/**
	 * The same Intent is used to start the service in getVerifyCode and to stop it in onDestroy.
	 */
	private Intent mIntent = null;
	/**
	 * Set on every tap of the send button, before the number is validated; checkRegister compares
	 * the current field text against it.
	 */
	private String mStrVerifyPhone="";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_verify);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView()
	{
		MyLog.i(this, "myFindView:" + System.currentTimeMillis());
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_register_verify_include_title)
		{
			@Override
			protected String setTitle()
			{
				return "老师注册";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();

		mEt_phone = (EditText) findViewById(R.id.activity_register_verify_edit_phone);
		mEt_authCode = (EditText) findViewById(R.id.activity_register_verify_edit_auth_code);
		mBtn_sendAuthCode = (Button) findViewById(R.id.activity_register_verify_btn_send_auth_code);
		mCb_agreement = (CheckBox) findViewById(R.id.activity_register_verify_agrement_checkbox);
		mTv_agreement = (TextView) findViewById(R.id.activity_register_verify_text_agrement);
		mBtn_next = (Button) findViewById(R.id.activity_register_verify_next_btn);
	}

	@Override
	protected void myInitData()
	{
		// One animation instance is reused for every shake of the phone and code fields.
		mAnimationShake=AnimationUtils.loadAnimation(this, R.anim.shake);
		// mCodeHandler is a field initialised when the object is constructed, so it already exists
		// when it is handed to the service here.
		RegisterCodeTimerService.setHandler(mCodeHandler, 60L);
		mIntent = new Intent(mContext, RegisterCodeTimerService.class);
	}

	@Override
	protected void mySetView()
	{
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
		// 下划线setFlags(Paint.UNDERLINE_TEXT_FLAG); 抗锯齿setFlags(Paint.ANTI_ALIAS_FLAG);
		mTv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mCb_agreement.setChecked(true);		//注意顺序
		mCb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				isAgreement = isChecked;
			}
		});
	}

	@Override
	protected void myOnClick()
	{
		mBtn_sendAuthCode.setOnClickListener(this);
		mTv_agreement.setOnClickListener(this);
		mBtn_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.activity_register_verify_btn_send_auth_code:
			//先判断手机号码正确不
			mStrVerifyPhone = mEt_phone.getText().toString().trim();
			// Either an empty number or one that fails isPhoneNumber shakes the field, and no
			// request is sent.
			if ( MyString.isEmptyStr(mStrVerifyPhone) || ! MyVerifyPhone.isPhoneNumber( mStrVerifyPhone ))
			{
				MyToast.showToast("请正确输入手机号!");
				mEt_phone.startAnimation(mAnimationShake);		//抖动动画
			} 
			else
			{
				getVerifyCode(mStrVerifyPhone);
			}
			break;
		case R.id.activity_register_verify_text_agrement://用户协议
			startActivity(new Intent(mContext, RegisterAgreementActivity.class));
			break;
		case R.id.activity_register_verify_next_btn:
			checkRegister();
			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mCodeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			// Both message kinds read msg.obj as the button text; only END_RUNNING re-enables the
			// button, so it stays disabled for the whole countdown.
			if (msg.what == RegisterCodeTimer.IN_RUNNING)
			{
				//正在倒数计时
				mBtn_sendAuthCode.setText(msg.obj.toString());
			} else if (msg.what == RegisterCodeTimer.END_RUNNING)
			{
				//结束倒数计时
				//按钮使能
				mBtn_sendAuthCode.setEnabled(true);
				mBtn_sendAuthCode.setText(msg.obj.toString());
			}
		};
	};

	//老师注册：获取验证码
	private void getVerifyCode(final String strPhone)
	{
		// The request carries only the phone under the key mob; execute("") starts the call and
		// result receives the raw reply.
		new MyApiRegisterIdentifyingAt(mContext){
			@Override
			protected Map<String, Object> getMapRequest()
			{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("mob", strPhone);
				return map;
			}

			@Override
			protected void result(String result)
			{
				// An empty reply is treated the same as a parse failure below.
				if (MyString.isEmptyStr(result))
				{
					MyToast.showToast("获取验证码失败！");
				} 
				else
				{
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,new MyBaseJavaBeanCallBack<MyBaseJavaBean>() {
						@Override
						public void onSuccess(MyBaseJavaBean data)
						{
							// Only code 1 counts as sent: the button is disabled until the timer's
							// END_RUNNING message, and any other code shows the server's message
							// text.
							switch (data.code)
							{
							case 1:
								MyToast.showToast("验证码已发送，请注意查收！");
								mBtn_sendAuthCode.setEnabled(false);
								//开启后台服务
								startService(mIntent);
								break;
							default:
								MyToast.showToast(data.message);
								break;
							}		
						}
						@Override
						public void onFailure(int errorCode, String errorString)
						{
							MyToast.showToast("获取验证码失败！");
						}
					});
				}
			}
		}.execute("");
	}

	public void checkRegister()
	{
		String strPhone = mEt_phone.getText().toString().trim();
		String strVerifyCode = mEt_authCode.getText().toString().trim();

		// The checks run in order and the first failure shows its message and stops. For example,
		// a code requested for number A followed by editing the field to B gives the mismatch
		// toast; if no code was ever requested, mStrVerifyPhone is empty and that comparison is
		// skipped.
		if (MyString.isEmptyStr(strPhone) || ! MyVerifyPhone.isPhoneNumber( strPhone ))
		{
			MyToast.showToast("请正确输入手机号!");
			mEt_phone.startAnimation(mAnimationShake);		//抖动动画
		} 
		else if (! MyString.isEmptyStr(mStrVerifyPhone) && ! mStrVerifyPhone.equals(strPhone))
		{
			MyToast.showToast("两次号码不一致！");
		} 
		else if (MyString.isEmptyStr(strVerifyCode))
		{
			MyToast.showToast("验证码不能为空!");
			mEt_authCode.startAnimation(mAnimationShake);		//抖动动画
		}else if(! isAgreement)
		{
			MyToast.showToast("请确认用户协议!");
		}
		else
		{
			checkVcode(strPhone,strVerifyCode);
		}

	}

	//老师注册：校验验证码是否正确
	private void checkVcode( final String strPhone, final String strVerifyCode)
	{
		new MyApiCheckIdentifyingAt(mContext)
		{
			@Override
			protected void result(String result)
			{
				// An empty reply shows nothing and leaves the user on this screen.
				if (! MyString.isEmptyStr(result))
				{
					// Starting at -1 sends a reply without a code key to the default failure
					// message.
					int code=-1;
					try
					{
						JSONObject jobData = new JSONObject(result);
						if(jobData.has("code"))
						{
							code=jobData.getInt("code");
						}
						// Code 1 opens the data screen with the verified phone as the phone extra,
						// 2 reports a wrong code, 0 an expired one, and every other value a
						// general failure.
						switch (code)
						{
						case 1:
							MyToast.showToast("验证成功！");
							Intent intent = new Intent(mContextAt, RegisterDataActivity.class);
							intent.putExtra("phone", strPhone);
							mActivity.startActivity(intent);
							break;
						case 2:
							MyToast.showToast("验证码不对！");
							break;
						case 0:
							MyToast.showToast("验证码已过期！");
							break;
						default:
							MyToast.showToast("验证失败！");
							break;
						}
					} catch (JSONException e)
					{
						e.printStackTrace();
						MyToast.showToast("验证失败！");
					}
				}
			}
			@Override
			protected Map<String, Object> getMapRequest()
			{
				Map<String, Object> params =new HashMap<String, Object>();
				params.put("identifying", strVerifyCode);
				params.put("mob", strPhone);
				params.put("isForgetPwd", "0");
				return params;
			}
		}.execute("");
	}

	// 点空白处隐藏键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			if (imm.isActive())
			{
				View v = getCurrentFocus();
				if (v != null)
				{
					imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The countdown service is stopped through the shared Intent even if no code was ever
		// sent.
		stopService(mIntent);
		MyLog.d(this, "服务销毁了");
	}
}
