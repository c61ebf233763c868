/*
 * Panel with an apply area and an about text whose clicks are forwarded to two abstract hooks.
 * myFindView looks the views up only when mView is set, then myClick installs anonymous listeners.
 * A view holds one click listener, so these replace the earlier registration of this object, and
 * onClick here receives nothing from these two views.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class MyIncludeApplyTeacher extends MyBaseInclude{

	public RelativeLayout mRlApply = null;
	public TextView mTvApply = null;
	private TextView mTvAbout = null;

	public MyIncludeApplyTeacher(Activity activity ,int R_layout) {
		super(activity, R_layout);
	}

	@Override
	public void myFindView() {
		// With no view to search, the method does nothing and the public fields stay null.
		if(mView != null){
			mRlApply = (RelativeLayout) mView.findViewById(R.id.include_apply_teacher_rl_apply);
			mTvApply = (TextView) mView.findViewById(R.id.include_apply_teacher_tv_apply);
			mTvAbout = (TextView) mView.findViewById(R.id.include_apply_teacher_tv_about);
			mRlApply.setOnClickListener(this);
			mTvAbout.setOnClickListener(this);
			
			myClick();
		}
		
	}
	
	private void myClick(){
		mRlApply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myOnClick();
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
	
	public abstract void myOnClick();
	public abstract void myOnAbout();

}
