/*
 * Panel with a day text and a two-button sex choice, which reports taps through overridable no-op
 * hooks rather than abstract ones. myFindView runs only when mView is set. It looks the views up,
 * checks the first radio button, attaches the change listener, and fills the two texts from
 * setTvInfo and setTvDay when those return non-null. Getters expose the views so callers can
 * restyle them.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.log.MyLog;

public abstract class MyIncludeBirSex extends MyBaseInclude {

	private LinearLayout mLl_Big = null;
	private TextView mTv_Info = null;
	private TextView mTv_Day = null;
	private RadioGroup mRg_Sex = null;
	private RadioButton mRb_Nan = null;
	private RadioButton mRb_Nv = null;
	
	

	public MyIncludeBirSex(Activity activity, int R_layout) {
		super(activity, R_layout);

	}

	/**
	 * isNv is true for the second radio button and false for the first, following how the listener
	 * below maps the checked id.
	 */
	protected void onClickSex(boolean isNv){
		
	}
	protected void onClickDay() {

	}
	
	/**
	 * The button fields are null until myFindView has run, so calling this earlier throws.
	 */
	public void setSex(boolean isNv){
		if (isNv) {
			mRb_Nv.setChecked(true);
		}else {
			mRb_Nan.setChecked(true);
		}
	}

	@Override
	public void myFindView() {
		if (mView != null) {
			mLl_Big = (LinearLayout) mView.findViewById(R.id.include_bir_sex_ll_all);
			mTv_Info = (TextView) mView.findViewById(R.id.include_bir_sex_tv_info);
			mTv_Day = (TextView) mView.findViewById(R.id.include_bir_sex_tv_day);
			mRg_Sex = (RadioGroup) mView.findViewById(R.id.include_bir_sex_group_sex);
			mRb_Nan = (RadioButton) mView.findViewById(R.id.include_bir_sex_sex_nan);
			mRb_Nv = (RadioButton) mView.findViewById(R.id.include_bir_sex_sex_nv);

			// Checked before the listener is attached, so this default does not reach onClickSex.
			mRb_Nan.setChecked(true);

			mTv_Day.setOnClickListener(this);
			mRg_Sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					MyLog.d(this, "radioGroup = " + group.getCheckedRadioButtonId() + ", position ： " + checkedId);
					switch (checkedId) {
					case R.id.include_bir_sex_sex_nan:
						onClickSex(false);
						break;
					case R.id.include_bir_sex_sex_nv:
						onClickSex(true);
						break;

					default:
						break;
					}
				}
			});

			// Each hook is called twice, once for the check and once for the text, so an override
			// should return the same value on both calls.
			if (setTvInfo() != null) {
				mTv_Info.setText(setTvInfo());
			}
			if (setTvDay() != null) {
				mTv_Day.setText(setTvDay());
			}
		}

	}

	protected String setTvInfo() {
		return null;
	};
	
	protected String setTvDay() {
		return null;
	};

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.include_bir_sex_tv_day:
			onClickDay();
			break;
		}
	}

	
	public LinearLayout getBigLl() {
		return mLl_Big;
	}
	
	public TextView getTv_Info() {
		return mTv_Info;
	}

	public TextView getTv_Day() {
		return mTv_Day;
	}

	public RadioGroup getRg_Sex() {
		return mRg_Sex;
	}

	public RadioButton getRb_Nan() {
		return mRb_Nan;
	}

	public RadioButton getRb_Nv() {
		return mRb_Nv;
	}
	

}
