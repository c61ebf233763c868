/*
 * Panel with a text field, a create button and an about text. myFindView finds the views only when
 * mView is set, and myClick gives the two clickable ones anonymous listeners. Create trims the
 * entered text and either shows a toast when it is empty or passes it to myOnClick; about calls
 * myOnAbout.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

public abstract class MyIncludeCreateClass extends MyBaseInclude {

	public EditText mEtInfo = null;
	public TextView mTvCreate = null;
	private TextView mTvAbout = null;

	public MyIncludeCreateClass(Activity activity, int R_layout) {
		super(activity, R_layout);
	}

	@Override
	public void myFindView() {
		if (mView != null) {
			mEtInfo = (EditText) mView.findViewById(R.id.include_create_class_et_info);
			mTvCreate = (TextView) mView.findViewById(R.id.include_create_class_btn_ok);
			mTvAbout = (TextView) mView.findViewById(R.id.include_create_class_tv_about);
			
			myClick();
		}

	}
	
	private void myClick(){
		mTvCreate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming means a field of only spaces is checked as an empty string, and leading
				// or trailing spaces never reach myOnClick.
				String mTheme = mEtInfo.getText().toString().trim();
				if (MyString.isEmptyStr(mTheme)) {
					MyToast.showToast("说点什么吧~");
				}else {
					myOnClick(mTheme);
				}
			}
		});	
		
		mTvAbout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myOnAbout();
			}
		});
	}

	@Override
	public void onClick(View v) {
	
	}
	
	public abstract void myOnClick(String theme);
	
	public abstract void myOnAbout();

	

}
