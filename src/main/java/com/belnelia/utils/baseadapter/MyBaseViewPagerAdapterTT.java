/*
 * Backs a ViewPager with one item object per data entry. mySetList builds a new item list: the
 * no-argument mySetItemView creates each item and the three-argument one fills it, then the pager
 * is told to refresh. The pager's key for each page is the item itself, matched to its view
 * through mItemLayout. Subclass hooks add and remove page views, except for pages left from a
 * replaced list, which destroyItem removes itself.
 */
package com.belnelia.utils.baseadapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 泛型 ViewPager 适配器基类：每页一个 item View（I），由数据（D）填充；加入/移除页面交给子类的两个钩子。
 */
public abstract class MyBaseViewPagerAdapterTT<I extends MyBaseAdapterItem, D> extends PagerAdapter
{
	protected Context mContext = null;
	protected List<I> mListItemView = new ArrayList<I>();

	public MyBaseViewPagerAdapterTT(Context context, Activity activity)
	{
		mContext = context;
	}

	/**
	 * 为每项数据建一页并刷新
	 */
	public void mySetList(List<D> list)
	{
		// After a new list is built, no item from an earlier call is found by indexOf.
		// getItemPosition then returns POSITION_NONE for it and the pager destroys that page. The
		// list passed in must be non-null.
		mListItemView = new ArrayList<I>();
		for (int i = 0; i < list.size(); i++)
		{
			I itemView = mySetItemView();
			mySetItemView(itemView, list.get(i), i);
			mListItemView.add(itemView);
		}
		notifyDataSetChanged();
	}

	/** 新建一页的 item View */
	public abstract I mySetItemView();

	/** 用数据填充一页 */
	protected abstract void mySetItemView(I itemView, D itemData, int position);

	/** 从 container 移除该页 */
	protected abstract void onDestroyItemView(View container, int position);

	/** 把该页加入 container */
	protected abstract void onInstantiateItemView(View container, int position);

	@Override
	public int getCount()
	{
		return mListItemView.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return ((MyBaseAdapterItem) object).mItemLayout == view;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		onInstantiateItemView(container, position);
		return mListItemView.get(position);
	}

	@Override
	public int getItemPosition(Object object)
	{
		int index = mListItemView.indexOf(object);
		return index >= 0 ? index : POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		if (!mListItemView.contains(object))
		{
			// 旧列表中的页：直接移除它自己的 View
			container.removeView(((MyBaseAdapterItem) object).mItemLayout);
			return;
		}
		onDestroyItemView(container, position);
	}
}
