/*
 * Holds the views of one student grid cell. It inflates the cell layout, keeps its container, icon
 * and select mark, and stores itself as the view's tag so the adapter can reuse it for recycled
 * cells.
 */
package com.belnelia.teacher.activity.myClass;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belnelia.teacher.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class MyClassStudentAdapterItem extends MyBaseAdapterItem {

	public RelativeLayout mRlAll = null;
	protected ImageView mIvIcon = null;
	public ImageView mIvSelect = null;

	public MyClassStudentAdapterItem(Context context) {
		super(context);
	}

	/**
	 * 初始化布局
	 */
	@Override
	public View myFindView(int position, View view) {
		view = myGetResourceLayout(R.layout.item_gridview_teacherclass);
		mRlAll = (RelativeLayout) view
				.findViewById(R.id.item_gridview_teacherclass_rl_all);
		mIvIcon = (ImageView) view
				.findViewById(R.id.item_gridview_teacherclass_iv_icon);
		mIvSelect = (ImageView) view
				.findViewById(R.id.item_gridview_teacherclass_iv_select);

		// The tag is how the adapter gets this holder back when a cell view is recycled.
		view.setTag(this);
		// Resets the cell to the default student icon with the select mark hidden, so a recycled
		// cell does not keep the previous student's look.
		this.myFormatView();
		return view;
	}

	@Override
	public void myFormatView() {
		mIvIcon.setImageResource(R.drawable.me_student);
		mIvSelect.setVisibility(View.GONE);
	}

}
