/*
 * Binds a two-button gender picker under a hint title and keeps the choice in type, 1 for male and
 * 0 for female. A tap updates type, swaps the two buttons' colours so the chosen one has white
 * text on slate blue, and reports through clickSex, whose argument is true for female. setSex sets
 * the same state from code without calling clickSex.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.utils.color.MyColor;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class MyIncludeLayoutSelectSex extends MyBaseInclude {

	
	// 全部
	public LinearLayout mRl_All = null;
	
	// 标题
	private TextView mTvTitle = null;
	
	// 男生按钮
	private Button mBtnNan = null;
	
	// 女生按钮
	private Button mBtnNv = null;
	
	// 线
	private View mViewLine = null;
	
	// 性别
    private int type = 1;
	
	
	public MyIncludeLayoutSelectSex(Activity activity, int R_layout) {
		super(activity, R_layout);
		
	}

	@Override
	public void myFindView() {
		if ( mView != null ) {
			//全部
			mRl_All = (LinearLayout)mView.findViewById(R.id.include_layout_select_sex_all);
			
			//标题
			mTvTitle = (TextView)mView.findViewById(R.id.include_layout_select_sex_text1);
			
			//男生按钮
			mBtnNan = (Button)mView.findViewById(R.id.include_layout_select_sex_btn_nan);
			
			//女生按钮
			mBtnNv = (Button)mView.findViewById(R.id.include_layout_select_sex_btn_nv);
			
			//线
			mViewLine = mView.findViewById(R.id.include_layout_select_sex_line);
			
			mTvTitle.setText("");
			
			mBtnNan.setOnClickListener(this);
			
			mBtnNv.setOnClickListener(this);
			
			if ( setTitle() != null ) {
				// Set as a hint, so it shows only while the text is empty, which the setText("")
				// above ensures.
				mTvTitle.setHint(setTitle());
			}
		}
	}
	
	protected abstract String setTitle();
	

	/**
	 * 返回性别 0 为女生 1 为男生
	 */
	public int getSex(){
		return type;
	}
	public void setSex(int type){
		// Values other than 0 or 1 are ignored, leaving type and the colours unchanged.
		switch (type) {
		case 0://女生
			this.type = type;
			mBtnNan.setTextColor(MyColor.slateBlue);
			mBtnNan.setBackgroundColor(MyColor.white);
			
			mBtnNv.setTextColor(MyColor.white);
			mBtnNv.setBackgroundColor(MyColor.slateBlue);
			
			break;
		case 1://男生
			this.type = type;
			
			mBtnNan.setTextColor(MyColor.white);
			mBtnNan.setBackgroundColor(MyColor.slateBlue);
			mBtnNv.setTextColor(MyColor.slateBlue);
			mBtnNv.setBackgroundColor(MyColor.white);
	
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 设置线是否显示
	 * @param isShow
	 */
	public void mySetViewLineShow(boolean isShow) {
		if ( isShow ) {
			mViewLine.setVisibility(View.VISIBLE);
		} else {
			mViewLine.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.include_layout_select_sex_btn_nan:

			type = 1;
			
			mBtnNan.setTextColor(MyColor.white);
			mBtnNan.setBackgroundColor(MyColor.slateBlue);
			mBtnNv.setTextColor(MyColor.slateBlue);
			mBtnNv.setBackgroundColor(MyColor.white);
			
			// clickSex gets false for male and true for female, the reverse of type's 1 and 0.
			clickSex(false);
			
			break;
		case R.id.include_layout_select_sex_btn_nv:

			type = 0;
			
			mBtnNan.setTextColor(MyColor.slateBlue);
			mBtnNan.setBackgroundColor(MyColor.white);
			mBtnNv.setTextColor(MyColor.white);
			mBtnNv.setBackgroundColor(MyColor.slateBlue);
			
			clickSex(true);
			
			break;
		default:
			break;
		}
	}
	
	
	protected abstract void clickSex(boolean type);

}
