/*
 * Caches a list row's child views. A new holder inflates the row and stores itself in the row's
 * tag. get reuses that tag when the list recycles a row. getView looks each id up once with
 * findViewById and keeps the result in a SparseArray.
 */
package com.belnelia.teacher.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * CommonAdapter 的行 holder：缓存行内按 id 找到的 View，挂在行 View 的 tag 上复用。
 */
public class ViewHolder
{
	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId)
	{
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// Storing the holder in the tag is what lets get recover it from a recycled convertView.
		mConvertView.setTag(this);
	}

	/**
	 * 复用 convertView 上的 holder，没有就填充新行
	 */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId)
	{
		if (convertView == null)
		{
			return new ViewHolder(context, parent, layoutId);
		}
		return (ViewHolder) convertView.getTag();
	}

	public View getConvertView()
	{
		return mConvertView;
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int viewId)
	{
		View view = mViews.get(viewId);
		if (view == null)
		{
			// An id that is not found caches null, so every later call for that id searches again.
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (V) view;
	}

	public void setText(int viewId, String text)
	{
		// Throws if the id is missing or is not a TextView.
		TextView tv = getView(viewId);
		tv.setText(text);
	}
}
