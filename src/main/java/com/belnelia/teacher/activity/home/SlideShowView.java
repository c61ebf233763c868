/*
 * A home-page banner carousel. setList swaps in the banner list, rebuilds one dot per banner, goes
 * to page 0 and restarts a Handler loop that moves forward one page every 4000 ms. The page-change
 * listener keeps the active dot in step with both swipes and auto-advance. BannerAdapter builds an
 * ImageView for each page; a tap opens the banner's url in MyWebViewActivity, or MyBannerActivity
 * by position when no url is set. The loop stops when the view is detached.
 */
package com.belnelia.teacher.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.web.MyWebViewActivity;
import com.belnelia.teacher.javabean.MyBannerModelsJavaBean;
import com.belnelia.teacher.utils.color.MyColor;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;

/**
 * 首页公告轮播图：自动翻页，下方小圆点指示；点击有 url 的打开网页，否则打开 MyBannerActivity
 */
public class SlideShowView extends FrameLayout {

	private static final int TIME_INTERVAL = 4000;// 自动翻页间隔

	private ViewPager mViewPager = null;
	private LinearLayout mDotLayout = null;
	private ArrayList<MyBannerModelsJavaBean> mList = new ArrayList<MyBannerModelsJavaBean>();
	/**
	 * Created on the thread that constructs the view, so the Runnable runs there too.
	 */
	private Handler mHandler = new Handler();

	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			// With 0 or 1 banners the page does not move, but the loop keeps posting. Wrap example
			// with 3 banners: (2+1)%3 = 0.
			if (mList.size() > 1) {
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mList.size());
			}
			mHandler.postDelayed(this, TIME_INTERVAL);
		}
	};

	public SlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.layout_slideshow, this);
		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		mDotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		mViewPager.setAdapter(new BannerAdapter());
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				myShowDot(position);
			}
		});
	}

	/**
	 * 设置公告列表并从第一张开始轮播
	 */
	public void setList(ArrayList<MyBannerModelsJavaBean> list) {
		// The caller's list is kept by reference, not copied.
		mList = list;
		mViewPager.getAdapter().notifyDataSetChanged();
		mDotLayout.removeAllViews();
		for (int i = 0; i < mList.size(); i++) {
			View dot = new View(getContext());
			// Each dot is a 16x16 pixel View with 6 pixels of space on both sides.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(16, 16);
			lp.setMargins(6, 0, 6, 0);
			mDotLayout.addView(dot, lp);
		}
		// onPageSelected may not fire if page 0 is already showing, so the dot is set directly on
		// the next line.
		mViewPager.setCurrentItem(0);
		myShowDot(0);
		// Removing the callback first means repeated setList calls leave only one loop running.
		mHandler.removeCallbacks(mRunnable);
		mHandler.postDelayed(mRunnable, TIME_INTERVAL);
	}

	private void myShowDot(int position) {
		for (int i = 0; i < mDotLayout.getChildCount(); i++) {
			// Only the dot at the current position is white; every other dot gets the fixed color.
			mDotLayout.getChildAt(i).setBackgroundColor(i == position ? MyColor.white : 0x80FFFFFF);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Without this the Handler would keep posting after the view leaves the screen.
		mHandler.removeCallbacks(mRunnable);
	}

	private class BannerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged in setList rebuild every page, so new
			// banners replace the old images.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			final MyBannerModelsJavaBean bean = mList.get(position);
			MyImageDownLoader.displayImage(bean.pic, imageView, true, 1);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent;
					if (!MyString.isEmptyStr(bean.url)) {
						intent = new Intent(getContext(), MyWebViewActivity.class);
						intent.putExtra("url", bean.url);
					} else {
						// MyBannerActivity 按位置 0/1 显示本地的两张公告
						intent = new Intent(getContext(), MyBannerActivity.class);
						intent.putExtra("bannerId", position);
					}
					getContext().startActivity(intent);
				}
			});
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
