/*
 * Abstract form row made of a title, an edit field, a small image and a button inside a clickable
 * container. myFindView finds the views and clears the title, text and hint, then fills the title
 * and hint from the subclass hooks. It registers this object on the container, image and button,
 * and finally attaches the focus and text listeners that switch the container background between
 * two drawables. onClick is empty here, so a subclass must override it to react to those clicks.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.string.MyString;

public abstract class MyIncludeTvEdit extends MyBaseInclude
{
	public RelativeLayout mRlAll = null;
	private TextView mTv_title = null;
	private EditText mEditText = null;
	private ImageView mIvSan = null;
	private Button mBtnClick = null;

	public MyIncludeTvEdit(Activity mMyActivity, int R_layout)
	{
		super(mMyActivity, R_layout);
	}

	@Override
	public void myFindView()
	{
		if (mView != null)
		{
			mRlAll = (RelativeLayout) mView.findViewById(R.id.include_tv_edit_rl_all);
			mTv_title = (TextView) mView.findViewById(R.id.include_tv_edit_tv_title);
			mEditText = (EditText) mView.findViewById(R.id.include_tv_edit_edit);
			mIvSan = (ImageView) mView.findViewById(R.id.include_tv_edit_iv_san);
			mBtnClick = (Button) mView.findViewById(R.id.include_tv_edit_btn_click);

			// Clearing first means a null from setTitle or setHint leaves the field empty instead
			// of keeping text from the layout.
			mTv_title.setText("");
			mEditText.setText("");
			mEditText.setHint("");

			// Each hook is called twice, once for the null test and once to apply, so it should
			// return a stable value.
			if (setTitle() != null)
			{
				mTv_title.setText(setTitle());
			}

			if (setHint() != null)
			{
				mEditText.setHint(setHint());
			}
			mRlAll.setOnClickListener(this);
			mIvSan.setOnClickListener(this);
			mBtnClick.setOnClickListener(this);

			myClick();
		}
	}

	protected abstract String setTitle();

	protected abstract String setHint();

	public void setEditText(String myEditText)
	{
		mEditText.setText(myEditText);
	}

	public String getEditText()
	{
		return mEditText.getText().toString().trim();
	}

	public void setEditEnabled(boolean is)
	{
		mEditText.setEnabled(is);
		// Disabling shows the button; enabling again does not hide it, so the button stays visible
		// once shown.
		if (!is)
			mBtnClick.setVisibility(View.VISIBLE);
	}

	public EditText getEdit()
	{
		return mEditText;
	}

	public void setSanShow(boolean isShow)
	{
		if (isShow)
		{
			mIvSan.setVisibility(View.VISIBLE);
		}
		else
		{
			mIvSan.setVisibility(View.GONE);
		}
	}

	private void myClick()
	{
		mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// Gaining focus always sets bg_login_input_f. Losing focus switches to
				// bg_login_ionput_f only if the trimmed text is empty, so a filled field keeps its
				// current background.
				if (hasFocus)
				{
					mRlAll.setBackgroundResource(R.drawable.bg_login_input_f);
				}
				else
				{
					if (MyString.isEmptyStr(mEditText.getText().toString().trim()))
					{
						mRlAll.setBackgroundResource(R.drawable.bg_login_ionput_f);
					}
				}

			}
		});

		mEditText.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Whitespace-only text counts as empty, since it is trimmed before the check; this
				// runs on every edit, including setEditText calls.
				if (MyString.isEmptyStr(mEditText.getText().toString().trim()))
				{
					mRlAll.setBackgroundResource(R.drawable.bg_login_ionput_f);
				}
				else
				{
					mRlAll.setBackgroundResource(R.drawable.bg_login_input_f);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
	}

	@Override
	public void onClick(View v)
	{
	}

}
