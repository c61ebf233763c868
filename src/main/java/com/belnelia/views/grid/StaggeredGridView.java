/*
 * Lays out a ScrollView holding one horizontal row of equal-width vertical columns. Items are
 * pulled from the adapter one at a time by the posted mFill runnable, each into the currently
 * shortest column. mFill is reposted after layout, scroll, setAdapter and data changes, so the
 * grid keeps growing until the shortest column extends one screen past the visible bottom or the
 * adapter runs out. Data changes rebind the views already placed in their slots, because mViews
 * keeps adapter position i matched to its view.
 */
package com.belnelia.views.grid;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import com.belnelia.teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 瀑布流网格：列数 column_count（可分横竖屏），每个 item 放进当前最短的一列。<br>
 * item 随滚动逐个取自 adapter（直到内容超出可见区域一屏），数据变化时原地重新绑定已显示的 item。
 */
public class StaggeredGridView extends ScrollView
{
	private final LinearLayout[] mColumns;
	private final int mItemMargin;
	/**
	 * Index i holds the view for adapter position i; its size is the number of items placed.
	 */
	private final List<View> mViews = new ArrayList<View>();
	private ListAdapter mAdapter;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged()
		{
			rebind();
		}

		@Override
		public void onInvalidated()
		{
			rebind();
		}
	};

	/** 可见区域下方不足一屏内容时再取一个 item */
	private final Runnable mFill = new Runnable() {
		@Override
		public void run()
		{
			// Stops once every adapter item is placed.
			if (mAdapter == null || mViews.size() >= mAdapter.getCount())
			{
				return;
			}
			LinearLayout column = mColumns[0];
			for (LinearLayout c : mColumns)
			{
				// Strict < keeps the earlier column on ties, so equal columns fill left to right.
				if (c.getHeight() < column.getHeight())
				{
					column = c;
				}
			}
			// Example: with a height of 800 and scrollY 0, filling stops once the shortest column
			// passes 1600 pixels.
			if (column.getHeight() > getScrollY() + 2 * getHeight())
			{
				return;
			}
			// Each run adds one item with no convertView; the layout it causes calls onLayout,
			// which posts mFill again, so items arrive one per pass.
			View view = mAdapter.getView(mViews.size(), null, column);
			mViews.add(view);
			column.addView(view, itemParams());
		}
	};

	public StaggeredGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StaggeredGridView);
		// Two columns unless the attribute sets another count.
		int count = a.getInteger(R.styleable.StaggeredGridView_column_count, 2);
		mItemMargin = a.getDimensionPixelSize(R.styleable.StaggeredGridView_item_margin, 0);
		a.recycle();
		LinearLayout row = new LinearLayout(context);
		mColumns = new LinearLayout[count];
		for (int i = 0; i < count; i++)
		{
			mColumns[i] = new LinearLayout(context);
			mColumns[i].setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			// Half the margin on each side gives a full margin between neighbours and half at the
			// outer edges.
			lp.setMargins(mItemMargin / 2, 0, mItemMargin / 2, 0);
			row.addView(mColumns[i], lp);
		}
		addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setAdapter(ListAdapter adapter)
	{
		if (mAdapter != null)
		{
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		for (LinearLayout c : mColumns)
		{
			c.removeAllViews();
		}
		mViews.clear();
		mAdapter = adapter;
		mAdapter.registerDataSetObserver(mObserver);
		post(mFill);
	}

	/**
	 * 去掉多出的 item，已显示的 item 用 adapter 原地重新绑定
	 */
	private void rebind()
	{
		int count = mAdapter.getCount();
		// Trims from the tail; example: 10 shown and count 7 removes positions 9, 8 and 7.
		for (int i = mViews.size() - 1; i >= count; i--)
		{
			View view = mViews.remove(i);
			((ViewGroup) view.getParent()).removeView(view);
		}
		for (int i = 0; i < mViews.size(); i++)
		{
			View old = mViews.get(i);
			ViewGroup column = (ViewGroup) old.getParent();
			// The placed view is offered as convertView; if the adapter returns a different view,
			// it replaces the old one at the same index in the same column.
			View view = mAdapter.getView(i, old, column);
			if (view != old)
			{
				int index = column.indexOfChild(old);
				column.removeViewAt(index);
				column.addView(view, index, itemParams());
				mViews.set(i, view);
			}
		}
		post(mFill);
	}

	private LinearLayout.LayoutParams itemParams()
	{
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = mItemMargin;
		return lp;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		post(mFill);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		post(mFill);
	}
}
