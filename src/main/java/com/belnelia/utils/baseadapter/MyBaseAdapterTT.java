/*
 * Generic base list adapter with load-more. mySetList replaces the rows and refreshes the list.
 * setDataPageSize records the last page's row count. When setBaseItemT binds the last row, it
 * calls myAddPageData once with that count. Subclasses build rows in myInitItem, and paging fires
 * only when binds go through setBaseItemT.
 */
package com.belnelia.utils.baseadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 泛型列表适配器基类：I 为 item holder，D 为每行数据。<br>
 * 绑定到最后一行时，若上次的页大小不为 0，就调用 myAddPageData 请求下一页。
 */
public abstract class MyBaseAdapterTT<I extends MyBaseAdapterItem, D> extends BaseAdapter
{
	protected Context mContext = null;
	protected Activity mActivity = null;
	protected List<D> mList = null;
	/** 上一页返回的条数，0 表示没有更多 */
	private int mIntDataPageSize = 0;

	public MyBaseAdapterTT(Context context, Activity activity)
	{
		mContext = context;
		mActivity = activity;
	}

	public void mySetList(List<D> list)
	{
		mList = list;
		// Refreshing right after the swap makes the ListView read the new count and rows.
		super.notifyDataSetChanged();
	}

	public void setDataPageSize(int size)
	{
		mIntDataPageSize = size;
	}

	@Override
	public int getCount()
	{
		// A null list shows as empty instead of failing.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return myInitItem(position, convertView);
	}

	/**
	 * 绑定一行：数据、点击，最后一行时加载下一页
	 */
	protected void setBaseItemT(I item, int position, View convertView)
	{
		mySetView(mList.get(position), item, position);
		mySetOnClick(mList.get(position), item, position);
		// Zeroing the stored size before the call makes the trigger fire once per page. E.g. after
		// setDataPageSize(10) with 10 rows, binding row 9 requests more; later binds of row 9 do
		// nothing until the size is set again.
		if (position == getCount() - 1 && mIntDataPageSize > 0)
		{
			int size = mIntDataPageSize;
			mIntDataPageSize = 0;
			myAddPageData(size);
		}
	}

	protected abstract View myInitItem(int position, View convertView);

	public abstract void mySetView(D itemData, I item, int position);

	public abstract void mySetOnClick(D itemData, I item, int position);

	public abstract void myAddPageData(int dataPageSize);

	public abstract void myAddListData(int pages);
}
