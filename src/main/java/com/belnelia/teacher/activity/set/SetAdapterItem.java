/*
 * Holds one settings grid cell. myFindView inflates item_gridview_setup, looks up its container,
 * icon and name views, and tags the view with this holder. myFormatView then blanks the cell and
 * sizes it from a width of 27% of MyPhoneInfo.mIntKuangDu.
 */
package com.belnelia.teacher.activity.set;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;

/**
 * @ClassName: SetAdapterItem
 * @Description:TODO(适配器的Item)
 * 
 */
public class SetAdapterItem extends MyBaseAdapterItem {
	protected RelativeLayout mRlAll = null;
	protected ImageView mIvIcon = null;
	protected TextView mTvName = null;
	private int mIntWH = 0;

	public SetAdapterItem(Context context) {
		super(context);
		// The cast truncates the result, so 1080 gives 291, not 291.6.
		mIntWH = (int) (MyPhoneInfo.mIntKuangDu * 0.27);
	}

	@Override
	public View myFindView(int position, View convertView) {
		// This must run before myFormatView, which dereferences the views looked up here.
		View view = myGetResourceLayout(R.layout.item_gridview_setup);

		mRlAll = (RelativeLayout) view
				.findViewById(R.id.item_gridview_setup_rl_all);
		mIvIcon = (ImageView) view
				.findViewById(R.id.item_gridview_setup_iv_icon);
		mTvName = (TextView) view.findViewById(R.id.item_gridview_setup_tv_name);

		view.setTag(this);
		myFormatView();
		return view;
	}

	@Override
	public void myFormatView() {
		mIvIcon.setImageDrawable(null);
		mIvIcon.setBackgroundDrawable(null);
		mTvName.setVisibility(View.GONE);

		// Layout params are read once and cached. The row height is set only on the first format,
		// while the icon's width and height are reapplied on every reset.
		if (layoutParamsRl == null) {
			layoutParamsRl = (RelativeLayout.LayoutParams) mRlAll.getLayoutParams();
			layoutParamsRl.height = mIntWH;
			mRlAll.setLayoutParams(layoutParamsRl);
		}
		if (layoutParams == null) {
			layoutParams = (RelativeLayout.LayoutParams) mIvIcon.getLayoutParams();
		}
		layoutParams.width = mIntWH;
		layoutParams.height = mIntWH;
		mIvIcon.setLayoutParams(layoutParams);
	}

	private RelativeLayout.LayoutParams layoutParamsRl = null;
	private RelativeLayout.LayoutParams layoutParams = null;

}
