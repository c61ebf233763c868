/*
 * Shows a swipeable gallery of the image paths or URLs passed in the starting Intent, opened at
 * the passed index, and closes when any image is tapped. onCreate reads the list and gives the
 * ViewPager an adapter that inflates one page per entry and loads it through MyImageDownLoader. A
 * page-change listener keeps an "n/total" counter in step. Each page's progress view is hidden
 * once its image finishes loading or fails.
 */
package com.belnelia.teacher.activity.showBigImage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belnelia.teacher.R;
import com.belnelia.teacher.utils.chat.MyConstant;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.image.MyImageDownLoader;

import java.util.ArrayList;

/**
 * 查看大图：可左右滑动的图片（网络地址或本地路径），点击关闭
 */
public class ShowBigImageActivity extends MyBaseActivity {

	private ViewPager mViewPager = null;
	private TextView mTvPoint = null;// 当前第几张
	private ArrayList<String> mListPath = null;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		// The caller must put an ArrayList of strings under this key, because getCount,
		// instantiateItem and both counter updates read this list.
		mListPath = (ArrayList<String>) getIntent().getSerializableExtra(MyConstant.PICTURE_INTENT_KEY_PHOTO_PATH);
		mViewPager = (ViewPager) findViewById(R.id.activity_show_bigimg_view_pager);
		mTvPoint = (TextView) findViewById(R.id.activity_show_bigimg_view_pager_point);

		mViewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mListPath.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Works because instantiateItem returns the inflated page view itself as the item
				// key.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = View.inflate(mContext, R.layout.viewpager_item_picture_browsing, null);
				final View progress = page.findViewById(R.id.viewpager_item_picture_browing_Progress);
				ImageView image = (ImageView) page.findViewById(R.id.viewpager_item_picture_browing_image);
				String path = mListPath.get(position);
				// 本地路径按文件地址加载
				if (path.startsWith("/")) {
					path = "file://" + path;
				}
				MyImageDownLoader.displayImage(path, image, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						progress.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progress.setVisibility(View.GONE);
					}
				}, 1, false, false);
				// A tap on the image reaches onClick below, which finishes the screen.
				image.setOnClickListener(ShowBigImageActivity.this);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removes the same page view that instantiateItem added and returned.
				container.removeView((View) object);
			}
		});
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mTvPoint.setText((position + 1) + "/" + mListPath.size());
			}
		});
		int position = getIntent().getIntExtra(MyConstant.PICTURE_INTENT_KEY_SELECT_POSITION, 0);
		mViewPager.setCurrentItem(position);
		// setCurrentItem may not call onPageSelected for the starting page, so the counter is set
		// directly here; for example, position 2 of 5 shows "3/5".
		mTvPoint.setText((position + 1) + "/" + mListPath.size());
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
