/*
 * Lets the user change their password from three fields: old password, new password and the new
 * password again. Every text change in any field re-runs one emptiness check that dims the confirm
 * button and turns its clickability off, or turns it back on. A click checks the entries again,
 * requires both new entries to match, hides the keyboard and sends MD5 hashes of both passwords
 * with the session uuid and token. On response code 1 the stored last-login password becomes the
 * new hash, RESULT_OK is set and the screen closes; any other code only shows the server's
 * message.
 */
package com.belnelia.teacher.activity.resetpw;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belnelia.teacher.R;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.httpserver.MyApiResetPasswordApiAt;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.utils.Md5Utils;
import com.belnelia.teacher.utils.color.MyColor;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.keyboard.MyKeyboardUtil;
import com.belnelia.utils.preference.MySPLastLoginAccount;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as its own click listener for the confirm button and as the TextWatcher of all three
 * fields, so a keystroke in any field runs the same check.
 */
public class ResetPassWordActivity extends MyBaseActivity implements TextWatcher
{
	private MyIncludeTitle2Btn1Tv	myIncludeTitle2Btn1Tv	= null;
	private EditText				myOldPwEdit				= null;
	private EditText				myNewPwEdit				= null;
	private EditText				myNewPwEditAgain		= null;
	private Button					mBtnConfirm				= null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_pw);
		// myFindView must run before myOnClick, because the listeners are attached to the views it
		// looks up; in the other order those fields would still be null.
		myFindView();
		myOnClick();
	}

	@Override
	protected void myFindView()
	{
		myIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_reset_pw_include_title)
		{
			@Override
			protected String setTitle()
			{
				return "修改密码";
			}
		};
		myIncludeTitle2Btn1Tv.myFindView();
		myIncludeTitle2Btn1Tv.getRightBtn().setVisibility(View.GONE); // 设置按钮不可见
		myOldPwEdit = (EditText) findViewById(R.id.activity_reset_pw_edit_old_pw);
		myNewPwEdit = (EditText) findViewById(R.id.activity_reset_pw_edit_new_pw);
		myNewPwEditAgain = (EditText) findViewById(R.id.activity_reset_pw_edit_new_pw_again);
		mBtnConfirm = (Button) findViewById(R.id.activity_reset_pw_next_btn);
	}

	@Override
	protected void myOnClick()
	{
		mBtnConfirm.setOnClickListener(this);
		myOldPwEdit.addTextChangedListener(this);
		myNewPwEdit.addTextChangedListener(this);
		myNewPwEditAgain.addTextChangedListener(this);
		mySetFocusChangeListener(myOldPwEdit);
		mySetFocusChangeListener(myNewPwEdit);
		mySetFocusChangeListener(myNewPwEditAgain);
	}

	/**
	 * The checks are repeated here because the button's clickable state comes from the layout
	 * until the first text change runs myCheckEditEmpty.
	 */
	@Override
	public void onClick(View view)
	{
		String oldPwStr = myOldPwEdit.getText().toString().trim();
		String newPwStr = myNewPwEdit.getText().toString().trim();
		String newPwAgainStr = myNewPwEditAgain.getText().toString().trim();
		// The trimmed values are what get hashed and sent, so leading or trailing spaces never
		// become part of a password, and a field holding only spaces counts as empty.
		if (MyString.isEmptyStr(oldPwStr) || MyString.isEmptyStr(newPwStr) || MyString.isEmptyStr(newPwAgainStr))
		{
			MyToast.showToast("请先输入密码");
		}
		else if (!newPwStr.equals(newPwAgainStr))
		{
			MyToast.showToast("两次输入的新密码不一致");
		}
		else
		{
			MyKeyboardUtil.hideKeyboard(mActivity);
			myResetPW(oldPwStr, newPwStr);
		}
	}

	/**
	 * Blank fields give translucent white button text and a button that can't be clicked; three
	 * non-blank fields restore full white and clickability.
	 */
	private void myCheckEditEmpty()
	{
		String oldPwStr = myOldPwEdit.getText().toString().trim();
		String newPwStr = myNewPwEdit.getText().toString().trim();
		String newPwAgainStr = myNewPwEditAgain.getText().toString().trim();
		if (MyString.isEmptyStr(oldPwStr) || MyString.isEmptyStr(newPwStr) || MyString.isEmptyStr(newPwAgainStr))
		{
			mBtnConfirm.setTextColor(Color.parseColor("#66FFFFFF"));
			mBtnConfirm.setClickable(false);
		}
		else
		{
			mBtnConfirm.setTextColor(MyColor.white);
			mBtnConfirm.setClickable(true);
		}
	}

	/* 设置焦点变化监听 */
	private void mySetFocusChangeListener(final EditText editText)
	{
		// A focused field gets the focused input background; on losing focus the background is
		// changed only when the field is blank, so a field with text keeps what it has.
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					editText.setBackgroundResource(R.drawable.bg_login_input_f);
				}
				else
				{
					if (MyString.isEmptyStr(editText.getText().toString().trim()))
					{
						editText.setBackgroundResource(R.drawable.bg_login_ionput_f);
					}
				}

			}
		});
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// This is the only one of the three TextWatcher callbacks that does any work.
		myCheckEditEmpty();
	}

	public void afterTextChanged(Editable arg0)
	{
	}

	/**
	 * Both passwords are hashed with Md5Utils inside getMapRequest, so the request map holds only
	 * hashes; the parameters come from that map and the execute argument is an empty string.
	 */
	private void myResetPW(final String oldpwd, final String newpwd)
	{
		new MyApiResetPasswordApiAt(mContext)
		{

			@Override
			protected void result(String result)
			{
				// An empty response or one that cannot be parsed shows a failure message, so the
				// user always gets feedback.
				if (!MyString.isEmptyStr(result))
				{
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyBaseJavaBean>()
					{
						@Override
						public void onSuccess(MyBaseJavaBean data)
						{
							if (data != null)
							{
								// Only code 1 counts as success, though the server's message is
								// shown either way; on success the saved login password is
								// replaced before the screen closes, so it matches the changed
								// account.
								switch (data.code)
								{
								case 1:
									MyToast.showToast(data.message);
									MySPLastLoginAccount.getInstance().setCleanLastLoginPassWord(Md5Utils.encode(newpwd));
									ResetPassWordActivity.this.setResult(RESULT_OK);
									ResetPassWordActivity.this.finish();
									break;

								default:
									MyToast.showToast(data.message);
									break;
								}

							}

						}

						@Override
						public void onFailure(int errorCode, String errorString)
						{
							// A result that can't be turned into a bean gets the same generic
							// failure message as an empty response.
							MyToast.showToast("修改密码失败");
						}
					});
				}
				else
				{
					MyToast.showToast("修改密码失败");
				}
			}

			@Override
			protected Map<String, Object> getMapRequest()
			{
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				params.put("pwd", Md5Utils.encode(newpwd));
				params.put("oldPwd", Md5Utils.encode(oldpwd));
				return params;
			}
		}.execute("");
	}
}
