/*
 * Holds the views of one grid cell (frame, icon and selection marker) for TeacherClassAdapter, and
 * sizes each cell as a square based on MyPhoneInfo.mIntKuangDu.
 */
package com.belnelia.teacher.activity.teacherClass;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belnelia.teacher.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;

public class TeacherClassAdapterItem extends MyBaseAdapterItem {
	
	/** RelativeLayout 整个布局 */
	protected RelativeLayout mRlAll = null;
	
	/** img 头像 */
	protected ImageView mIvIcon = null;
	
	/** img 选择标记 */
	protected ImageView mIvSelect = null;
	
	/** 正方形头像的宽+高 */
	private int mIntWH = 0;
	
	private RelativeLayout.LayoutParams layoutParamsRl = null;
	private RelativeLayout.LayoutParams layoutParams = null;
	
	public TeacherClassAdapterItem(Context context) {
		super(context);
		// The side is 0.27 times MyPhoneInfo.mIntKuangDu, truncated: 1080 gives 291.6, so 291.
		mIntWH = (int) (MyPhoneInfo.mIntKuangDu * 0.27);
	}
	
	/**
	 * A fresh layout is always inflated. The holder is set as the view's tag so the adapter can
	 * recover it from a reused convertView, and the cell is formatted before it is returned.
	 */
	@Override
	public View myFindView(final int position, View convertView) {
		/** 1.加载布局 */
		View view = myGetResourceLayout(R.layout.item_gridview_teacherclass);
		/** 2.findView */
		/** 2.1 整个布局 */
		mRlAll = (RelativeLayout) view.findViewById(R.id.item_gridview_teacherclass_rl_all);
		/** 2.2 头像 */
		mIvIcon = (ImageView) view.findViewById(R.id.item_gridview_teacherclass_iv_icon);
		/** 2.3 选中标志 */
		mIvSelect = (ImageView) view.findViewById(R.id.item_gridview_teacherclass_iv_select);
		
		/** 3.设置view的tag */
		view.setTag(this);

		/** 4.格式化view */
		myFormatView();

		return view;
	}

	@Override
	public void myFormatView() {
		// 修复旧图片
		mIvIcon.setImageDrawable(null);
		// Both the image and the background are cleared, because the adapter paints the icon as a
		// background.
		mIvIcon.setBackgroundDrawable(null);
		
		/** 2.2 选中标志 */
		mIvSelect.setVisibility(View.GONE);
		
		/** 3.弄成正方形 */
		if (layoutParamsRl == null) {
			// The frame's params are fetched and given the square height only once, since the same
			// frame stays with this holder.
			layoutParamsRl = (RelativeLayout.LayoutParams) mRlAll.getLayoutParams();
			layoutParamsRl.height = mIntWH;
			mRlAll.setLayoutParams(layoutParamsRl);
		}
		if (layoutParams == null) {
			layoutParams = (RelativeLayout.LayoutParams) mIvIcon.getLayoutParams();
		}
		
		// The icon's width and height are applied on every format, so a reused cell is square
		// again.
		layoutParams.width = mIntWH;
		layoutParams.height = mIntWH;
		
		mIvIcon.setLayoutParams(layoutParams);
	}
}
