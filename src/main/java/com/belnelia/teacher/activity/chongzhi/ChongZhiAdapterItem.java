/*
 * Holds the views of one top-up grid cell and gives the cell and its icon a size derived from
 * MyPhoneInfo.mIntKuangDu. myFindView inflates the layout, tags the view with this holder and
 * formats it. myFormatView also clears a recycled cell.
 */
package com.belnelia.teacher.activity.chongzhi;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;

public class ChongZhiAdapterItem extends MyBaseAdapterItem {

	/******************************************
	 * Attributes
	 ****************************************/

	protected RelativeLayout mRlAll = null;
	/**
	 * 选项图标
	 **/
	protected ImageView mIvIcon = null;
	/**
	 * 选项名字
	 **/
	protected TextView mTvName = null;
	/**
	 * 是本宽度、高度
	 **/
	private int mIntWH = 0;

	/******************************************
	 * method
	 ****************************************/

	public ChongZhiAdapterItem(Context context) {
		// With an mIntKuangDu of 720, 720 × 0.27 = 194.4, and the int cast keeps 194 for both the
		// height and the icon size.
		super(context);

		// 宽高取屏幕宽度的 0.27 倍
		mIntWH = (int) (MyPhoneInfo.mIntKuangDu * 0.27);
	}

	@Override
	public View myFindView(int position, View convertView) {

		// 得到View
		View view = myGetResourceLayout(R.layout.item_gridview_setup);

		mRlAll = (RelativeLayout) view
				.findViewById(R.id.item_gridview_setup_rl_all);
		mIvIcon = (ImageView) view.findViewById(R.id.item_gridview_setup_iv_icon);
		mTvName = (TextView) view.findViewById(R.id.item_gridview_setup_tv_name);

		// Storing the holder as the tag is what lets ChongZhiAdapter.myInitItem reuse it.
		view.setTag(this);

		// Formatting must follow the findViewById calls, since it uses all three views.
		myFormatView();

		return view;
	}

	@Override
	public void myFormatView() {

		// The image and background are both cleared so a reused cell shows no stale icon, and the
		// name label is set to GONE.
		mIvIcon.setImageDrawable(null);
		mIvIcon.setBackgroundDrawable(null);
		mTvName.setVisibility(View.GONE);

		// The container's height is applied once, on the first call; the icon's params are fetched
		// once but resized on every call.
		if (layoutParamsRl == null) {
			layoutParamsRl = (RelativeLayout.LayoutParams) mRlAll
					.getLayoutParams();
			//高度要和数据总宽有关系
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

	/**
	 * Cached layout params, left null until myFormatView first runs.
	 */
	private RelativeLayout.LayoutParams layoutParamsRl = null;
	private RelativeLayout.LayoutParams layoutParams = null;

}
