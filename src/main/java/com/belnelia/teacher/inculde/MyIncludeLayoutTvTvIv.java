/*
 * Binds a form row with a title, an input box with a hint, a triangle marker, a divider and a
 * button, all looked up once in myFindView. Callers read and write the input through getEditText,
 * setEditText and getEdit, and can show or hide the marker and the line. Both the whole row and
 * the button go to onClick, which is empty here for subclasses to override.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class MyIncludeLayoutTvTvIv extends MyBaseInclude {

	// 全部
	public LinearLayout mRl_All = null;
	// 标题
	private TextView mTvTitle = null;
	// 编辑输入框
	private EditText mEditText = null;
	
	// 三角符号
	private ImageView mIvSan = null;
	
	// 线
	private View mViewLine = null;
	
	// 按钮
	private Button mBtnClick = null;
	
	
	public MyIncludeLayoutTvTvIv(Activity activity, int R_layout) {
		super(activity, R_layout);
		
	}

	@Override
	public void myFindView() {
		if ( mView != null ) {
			
			//全部
			mRl_All = (LinearLayout)mView.findViewById(R.id.include_layout_tv_tv_iv_all);
			
			//标题
			mTvTitle = (TextView)mView.findViewById(R.id.include_layout_tv_tv_iv_text1);
			
			// 编辑输入框
			mEditText = (EditText)mView.findViewById(R.id.include_layout_tv_tv_iv_text2);
			
			// 三角符号
			mIvSan = (ImageView)mView.findViewById(R.id.include_layout_tv_tv_iv_san);
			
			// 线
			mViewLine = mView.findViewById(R.id.include_layout_tv_tv_iv_line);
			
			// 按钮 
			mBtnClick = (Button)mView.findViewById(R.id.include_layout_tv_tv_iv_btn_click);
			
			
			mTvTitle.setText("");
			// Title and hint are applied only when non-null; a null hint leaves the layout's own
			// hint.
			if ( setTitle() != null ) {
				mTvTitle.setText(setTitle());
			}
			
			// 编辑输入框提示字段
			if ( setHint() != null ) {
				mEditText.setHint(setHint());
			}
			
			// The row and the button share onClick, so subclasses tell them apart by view id.
			mRl_All.setOnClickListener(this);
			
			mBtnClick.setOnClickListener(this);
		}
	}
	
	protected abstract String setTitle();
	
	protected abstract String setHint();
	
	/**
	 * 获取输入框内容
	 * @return
	 */
	public String getEditText() {
		// Strips leading and trailing whitespace, so an input of only spaces reads as an empty
		// string.
		return mEditText.getText().toString().trim();
	}
	
	public void setEditText(String text) {
		mEditText.setText(text);
	}
	
	/**
	 * 输入控件  设置可点控制
	 * @param enabled true 可编辑 false 不可编辑
	 */
	public void setEditEnabled(boolean enabled) {
		mEditText.setEnabled(enabled);
		// Disabling also shows the button. Enabling again does not hide it, so the button stays
		// visible after any disable.
		if ( !enabled ) {
			mBtnClick.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 返回 输入控件
	 * @return
	 */
	public EditText getEdit() {
		return mEditText;
	}
	
	/**
	 * 设置三角形是否显示
	 * @param isShow
	 */
	public void mySetSanShow(boolean isShow) {
		if ( isShow ) {
			mIvSan.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the marker's space, so the row's layout does not shift.
			mIvSan.setVisibility(View.INVISIBLE);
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

	}
	

}
