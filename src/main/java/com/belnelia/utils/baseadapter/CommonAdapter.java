/*
 * Adapts a List to a ListView using one row layout. getView gets or inflates a ViewHolder for the
 * row and passes it, with the item, to the subclass's convert, which sets the views.
 */
package com.belnelia.utils.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belnelia.teacher.utils.ViewHolder;

import java.util.List;

/**
 * 通用适配器：每行用 itemLayoutResId 布局，经 ViewHolder 交给子类的 convert 绑定数据。
 */
public abstract class CommonAdapter<T> extends BaseAdapter
{
	protected Context mContext = null;
	private List<T> mDatas = null;
	private int mItemLayoutId;

	public CommonAdapter(Context context, List<T> datas, int itemLayoutResId)
	{
		mContext = context;
		mDatas = datas;
		mItemLayoutId = itemLayoutResId;
	}

	@Override
	public int getCount()
	{
		// A null list shows as empty instead of failing.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position)
	{
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Row ids are positions, so they change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// convert runs on every bind, including reused rows, so it must set every view it uses.
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
		convert(holder, getItem(position));
		return holder.getConvertView();
	}

	public abstract void convert(ViewHolder holder, T item);
}
