/*
 * Backs an image carousel ViewPager. mySetList stores the row maps and asks the subclass for the
 * list of ImageViews. instantiateItem fills page i with row i's "pic" image and click handler,
 * adds the view to the container and returns the view itself as the page key. destroyItem removes
 * it again.
 */
package com.belnelia.utils.baseadapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnelia.utils.image.MyImageDownLoader;

import java.util.ArrayList;
import java.util.Map;

/**
 * 图片轮播 ViewPager 适配器基类：每页是子类 setListImageView 给出的 ImageView，数据每项带 "pic" 图片地址。
 */
public abstract class MyBaseViewPageAdapter extends PagerAdapter
{
	private ArrayList<Map<String, Object>> mList = null;
	private ArrayList<ImageView> mListImageView = null;

	public MyBaseViewPageAdapter(Context context, Activity activity)
	{
		super();
	}

	/**
	 * 设置数据并刷新页面
	 */
	public void mySetList(ArrayList<Map<String, Object>> list)
	{
		mList = list;
		// The views are requested again on every data change, before the refresh.
		mListImageView = setListImageView();
		notifyDataSetChanged();
	}

	/**
	 * 每页的 ImageView
	 */
	public abstract ArrayList<ImageView> setListImageView();

	/**
	 * 设置一页的图片：默认显示该项的 "pic"（为空不显示）
	 */
	protected void mySetItemView(ImageView imageView, int position)
	{
		Object pic = mList.get(position).get("pic");
		// A missing or empty address is skipped, leaving whatever the ImageView already shows.
		if (pic != null && pic.toString().length() > 0)
		{
			MyImageDownLoader.displayImage(pic.toString(), imageView, true, 1);
		}
	}

	/**
	 * 一页的点击，默认无
	 */
	protected void mySetItemOnClick(ImageView imageView, int position)
	{
	}

	@Override
	public int getCount()
	{
		// The page count is the shorter of the two lists, so extra rows or extra views are
		// ignored; e.g. 5 rows and 3 views give 3 pages.
		return (mList == null || mListImageView == null) ? 0 : Math.min(mList.size(), mListImageView.size());
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// instantiateItem returns the ImageView as the key, so a page matches only its own view.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		ImageView imageView = mListImageView.get(position);
		mySetItemView(imageView, position);
		mySetItemOnClick(imageView, position);
		// addView throws if the view still has a parent, so destroyItem must remove each page as
		// it leaves before the same view is added again.
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}
}
