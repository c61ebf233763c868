/*
 * Collects a joint code entered by the teacher and forwards the phone and certification values
 * received from the previous screen to RegisterDataActivity. onCreate runs find, init, set and
 * click setup in that order, so the views exist before the title bar is changed and the listener
 * is attached. The two extras are read into fields in myInitData and put back under the same keys
 * when moving on; either stays null if its extra was absent. A touch-down anywhere on the screen
 * hides the soft keyboard.
 */
package com.belnelia.teacher.activity.registerJoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.registerData.RegisterDataActivity;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

/**
 * 老师注册：输入接头码
 */
public class RegisterJointActivity extends MyBaseActivity
{

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private EditText mEt_extraCode;
	private Button mBtn_next;

	private String mStrTeacherCertification = null;// 传递过来的数据 老师资质
	private String mStrPhone = null;// 传递过来的数据 手机号码

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_joint);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView()
	{
		// The anonymous subclass only supplies the title text; its myFindView must run before
		// setVisibilityRight is used in mySetView.
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_register_joint_include_title)
		{
			@Override
			protected String setTitle()
			{
				return "老师注册";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		mEt_extraCode = (EditText) findViewById(R.id.activity_register_joint_et_extra_code);
		mBtn_next = (Button) findViewById(R.id.activity_register_joint_btn_next);
	}

	@Override
	protected void myInitData()
	{
		Intent intent = getIntent();
		if (intent != null)
		{
			if (intent.hasExtra("phone"))
			{
				mStrPhone = intent.getStringExtra("phone");
			}
			if (intent.hasExtra("teacherCertification"))
			{
				mStrTeacherCertification = intent.getStringExtra("teacherCertification");
			}
		}
	}

	@Override
	protected void mySetView()
	{
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
	}

	@Override
	protected void myOnClick()
	{
		mBtn_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.activity_register_joint_btn_next:
			// Trimming makes a code of only spaces count as empty in checkVcode.
			String strVerifyCode = mEt_extraCode.getText().toString().trim();
			checkVcode(strVerifyCode);
			break;

		default:
			break;
		}
	}

	// 判断接头码是否正确
	private void checkVcode(String strVerifyCode)
	{
		// Only an empty code calls toNextActivity; any other input shows a toast and the screen
		// stays where it is.
		if (MyString.isEmptyStr(strVerifyCode))
		{
			toNextActivity();
		} else
		{
			MyToast.showToast("接头码接口未知，是否有效");
		}
	}

	// 跳转下个界面
	private void toNextActivity()
	{
		Intent intent = new Intent(mContext, RegisterDataActivity.class);    //Intent启动的activity 
		// Keys match those read in myInitData, so the values pass through unchanged, including
		// null when an extra was missing.
		intent.putExtra("phone", mStrPhone);
		intent.putExtra("teacherCertification", mStrTeacherCertification);
		startActivity(intent);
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
		// The event is still passed on, so the tap also reaches the view under it after the
		// keyboard is hidden.
		return super.dispatchTouchEvent(ev);
	}

}
