/*
 * Holds the views of one seat cell for TeacherClassStudentAdapterTT. myFormatView resets the cell
 * to the default student image with the marker hidden, so mySetView only has to change what
 * differs from that default.
 */
package com.belnelia.teacher.activity.teacherClass;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belnelia.teacher.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class TeacherClassStudentAdapterItem extends MyBaseAdapterItem {
	
	/** RelativeLayout 整个布局 */
	public RelativeLayout mRlAll = null;
	
	/** img 头像 */
	protected ImageView mIvIcon = null;
	
	/** img 选择标记 */
	protected ImageView mIvSelect = null;
	
	public TeacherClassStudentAdapterItem(Context context) {
		super(context);
	}
	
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

	/**
	 * This runs both on a first inflate and on each reuse, giving every cell the same starting
	 * state.
	 */
	@Override
	public void myFormatView() {
		// 修复旧图片
		mIvIcon.setImageResource(R.drawable.me_student);
		
		/** 2.2 选中标志 */
		mIvSelect.setVisibility(View.GONE);
	}
}
