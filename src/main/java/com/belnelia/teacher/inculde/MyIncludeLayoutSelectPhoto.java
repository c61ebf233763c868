/*
 * Binds a labelled photo row with a title from the subclass, an image that callers reach through
 * getImageView, and a divider line that can be shown or hidden. The image is wired to onClick,
 * which does nothing here, so subclasses override it to react to taps.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class MyIncludeLayoutSelectPhoto extends MyBaseInclude {

	// 全部
	public LinearLayout mRl_All = null;
	
	// 标题
	private TextView mTvTitle = null;
	
	// 图片
	private ImageView mIvPic = null;
	
	// 线
	private View mViewLine = null;
	
	
	public MyIncludeLayoutSelectPhoto(Activity activity, int R_layout) {
		super(activity, R_layout);
		
	}

	@Override
	public void myFindView() {
		if ( mView != null ) {
			//全部
			mRl_All = (LinearLayout)mView.findViewById(R.id.include_layout_select_photo_all);
			
			//标题
			mTvTitle = (TextView)mView.findViewById(R.id.include_layout_select_photo_text1);
			
			//图片
			mIvPic = (ImageView)mView.findViewById(R.id.include_layout_select_photo_iv_pic);
			
			//线
			mViewLine = mView.findViewById(R.id.include_layout_select_photo_line);
			
			// Cleared first, so a null title leaves the row blank instead of showing the layout's
			// text.
			mTvTitle.setText("");
			if ( setTitle() != null ) {
				mTvTitle.setText(setTitle());
			}
			
			// 图片点击事件
			mIvPic.setOnClickListener(this);
		}
	}
	
	protected abstract String setTitle();
	
	
	/**
	 * 获得图片视图
	 * @return
	 */
	public ImageView getImageView() {
		return mIvPic;
	}
	
	/**
	 * 设置线是否显示
	 * @param isShow
	 */
	public void mySetViewLineShow(boolean isShow) {
		if ( isShow ) {
			mViewLine.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the line's space in the layout, unlike GONE.
			mViewLine.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {

	}

}
