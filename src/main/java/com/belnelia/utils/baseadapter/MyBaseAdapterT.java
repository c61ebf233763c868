/*
 * Base list adapter over rows of Map<String,Object>. getView hands each position to the subclass's
 * myInitItem, which builds or reuses an item holder and can call setBaseItemT. setBaseItemT binds
 * the row's data and then its clicks through the subclass hooks. Subclasses supply the data with
 * mySetList and paging with myAddListData.
 */
package com.belnelia.utils.baseadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;

/**
 * 列表适配器基类，每行数据是 Map&lt;String, Object&gt;；I 为 item holder。
 */
public abstract class MyBaseAdapterT<I extends MyBaseAdapterItem> extends BaseAdapter
{
	protected Context mContext = null;
	/**
	 * Stays null until a subclass sets it, and getCount reports 0 until then.
	 */
	protected List<Map<String, Object>> mList = null;

	/**
	 * Only the context is kept; the activity argument is not stored.
	 */
	public MyBaseAdapterT(Context context, Activity activity)
	{
		mContext = context;
	}

	@Override
	public int getCount()
	{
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
		// All row creation and reuse is left to myInitItem, which must return the row view.
		return myInitItem(position, convertView);
	}

	/**
	 * 绑定一行的数据和点击
	 */
	protected void setBaseItemT(I item, int position, View convertView)
	{
		// Both hooks get the same row map and position; a position outside the list throws.
		mySetView(mList.get(position), item, position);
		mySetOnClick(mList.get(position), item, position);
	}

	protected abstract View myInitItem(int position, View convertView);

	public abstract void mySetList(List<Map<String, Object>> list);

	public abstract void mySetView(Map<String, Object> itemData, I item, int position);

	public abstract void mySetOnClick(Map<String, Object> itemData, I item, int position);

	public abstract void myAddListData(int pages);
}
