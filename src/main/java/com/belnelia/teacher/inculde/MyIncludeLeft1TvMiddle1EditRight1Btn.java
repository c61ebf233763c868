/*
 * Binds a row with a label on the left, an input box in the middle and an image button on the
 * right. The label text and the input hint come from overridable methods that return null by
 * default. Only the right image is wired to onClick, which forwards to the onClickRight hook. The
 * getters hand out the views, and the setters change visibility or the length limit, skipping any
 * view that was not found.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class MyIncludeLeft1TvMiddle1EditRight1Btn extends MyBaseInclude {

	private LinearLayout mLl_Big = null;
	
	private TextView mTv_left = null;
	
	private RelativeLayout mRl_middle= null;
	
	private EditText mEdit_middle = null;
	
	private ImageView mIb_right = null;
	
			
	public MyIncludeLeft1TvMiddle1EditRight1Btn(Activity activity,
			int R_layout) {
		super(activity, R_layout);
		
		
	}

	@Override
	public void myFindView() {
		if ( mView != null ) {
			mLl_Big = (LinearLayout)mView.findViewById(R.id.include_left_1tv_middle_1edit_right_1btn_ll);
			
			mTv_left = (TextView)mView.findViewById(R.id.include_left_1tv_middle_1edit_right_1btn_tv_left);
			
			mRl_middle = (RelativeLayout)mView.findViewById(R.id.include_left_1tv_middle_1edit_right_1btn_rl_middle);
						
			mEdit_middle = (EditText)mView.findViewById(R.id.include_left_1tv_middle_1edit_right_1btn_edit_middle);
			
			mIb_right = (ImageView)mView.findViewById(R.id.include_left_1tv_middle_1edit_right_1btn_ib_right);
			
			mIb_right.setOnClickListener(this);
			
			// With the default null, the layout's own text and hint stay in place.
			if ( setTvLeft() != null ) {
				mTv_left.setText(setTvLeft());
			}
			if ( setEditHint() != null ) {
				mEdit_middle.setHint(setEditHint());
			}
		}
	}
	
	protected String setTvLeft() {
		return null;
	}
	
	protected String setEditHint() {
		return null;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.include_left_1tv_middle_1edit_right_1btn_ib_right:
			
			// Subclasses override onClickRight to react; it does nothing by default.
			onClickRight();
			
			break;

		default:
			break;
		}
	}
	
	protected void onClickRight() {
		
	}
	
	public LinearLayout getBigLl() {
		return mLl_Big;
	}

	public TextView getLeftText() {
		return mTv_left;
	}


	public EditText getMiddleEdit() {
		return mEdit_middle;
	}
	public ImageView getRightImageView(){
		return mIb_right;
		
	}
	
	/**
	 * 设置左边文字是否可见
	 * @param visibility
	 */
	public void setVisibilityLeftTv(int visibility) {
		if ( mTv_left != null ) {
			mTv_left.setVisibility(visibility);
		}
	}
	
	/**
	 * 设置右边的图片是否可见
	 * @param visibility
	 */
	public void setVisibilityRightIb(int visibility) {
		if ( mIb_right != null ) {
			mIb_right.setVisibility(visibility);
		}
	}
	
	/**
	 * 设定中间输入框是否可见
	 * @param visibility
	 */
	public void setVisibilityTitleEdit(int visibility) {
		// The input and its wrapping layout get the same visibility, so hiding one hides the whole
		// middle block.
		if ( mEdit_middle != null ) {
			mEdit_middle.setVisibility(visibility);
		}
		if ( mRl_middle != null ) {
			mRl_middle.setVisibility(visibility);
		}
	}
	
	/**
	 * 设定EditText中Text的长度
	 * @param maxLength
	 */
	public void setEditMiddleMaxLength(int maxLength) {
		// Replaces any filters already on the input. For example, 20 limits typed or pasted text
		// to 20 characters.
		InputFilter[] filters = { new InputFilter.LengthFilter(maxLength) };
		if ( mEdit_middle != null ) {
			mEdit_middle.setFilters(filters);
		}
	}
}
