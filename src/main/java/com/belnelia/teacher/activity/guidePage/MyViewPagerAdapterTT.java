/*
 * Generic ViewPager adapter for guide pages. mySetItemView() creates each page's GuideItemView.
 * The instantiate and destroy hooks add and remove that view's root by position. The
 * three-argument mySetItemView binds a GuideItemData, setting its image and showing its button
 * when flagged.
 */
package com.belnelia.teacher.activity.guidePage;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belnelia.utils.baseadapter.MyBaseViewPagerAdapterTT;

public abstract class MyViewPagerAdapterTT extends MyBaseViewPagerAdapterTT<GuideItemView, GuideItemData> {

	public MyViewPagerAdapterTT(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	protected void mySetItemView(GuideItemView itemView, GuideItemData itemData, int position) {
		// Any exception while setting the image is swallowed. In that case the visibility call is
		// skipped, and the image keeps its blank state.
		try {
			itemView.mIvBg.setImageResource(itemData.mDrId);
			itemView.mIvBg.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}

		// This only ever shows the button. Hiding it depends on GuideItemView.myFormatView, which
		// runs in findView.
		if (itemData.mIsShowBtn) {
			itemView.mBtn_action.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroyItemView(View view, int position) {
		((ViewPager) view).removeView(mListItemView.get(position).mView);
	}

	@Override
	protected void onInstantiateItemView(View view, int position) {
		((ViewPager) view).addView(mListItemView.get(position).mView, 0);
	}

	@Override
	public GuideItemView mySetItemView() {
		// findView must be called here, because GuideItemView.myFindView does not inflate
		// anything.
		GuideItemView itemView = new GuideItemView(mContext);
		itemView.findView();
		return itemView;
	}

}
