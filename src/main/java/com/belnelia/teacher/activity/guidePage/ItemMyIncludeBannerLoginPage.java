/*
 * A reusable include that pairs a ViewPager with a row of indicator dots and a button. The
 * constructor finds the views and installs a page listener. setAdapter must then be called before
 * setAdapterData, because setAdapterData adds one dot per data entry and passes the list to the
 * adapter. The page listener highlights the dot for the current page and shows the button only on
 * the last page. Button taps are forwarded to the abstract onClickBtn.
 */
package com.belnelia.teacher.activity.guidePage;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belnelia.teacher.R;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.log.MyLog;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**带轮播的自定义include布局 */
public abstract class ItemMyIncludeBannerLoginPage extends MyBaseInclude{

	protected RelativeLayout mRlAll = null;
	protected RelativeLayout mRl = null;
	private ViewPager mViewPager = null;
	private LinearLayout mLl = null;
	private ArrayList<ImageView> mListPointView = new ArrayList<ImageView>();

	private AtomicInteger mAtomicInteger = new AtomicInteger(0);
	private MyViewPagerAdapter mViewPageAdapter = null;
	private Context mContext = null;
	private Drawable mDrOtherW = null;
	private Drawable mDrPositionW = null;
	private Button mBtn_Login = null;
	private Activity mActivity = null;
	
	public ItemMyIncludeBannerLoginPage(Context context, Activity activity, int layoutId){
		super(activity,layoutId);
		mActivity = activity;
		mContext = context;
		// mView comes from the base include and must be found first, because myInitView uses the
		// button and the pager.
		myFindView();
		myInitView();
	}

	@Override
	public void myFindView() {
		MyLog.d(this, "mView = " + mView + ";");
		mRlAll = (RelativeLayout) mView.findViewById(R.id.include_banner_login_page_item_all);
		mRl = (RelativeLayout) mView.findViewById(R.id.include_banner_login_page_item_rl_layout);
		mViewPager = (ViewPager) mView.findViewById(R.id.include_banner_login_page_item_ViewPager);
		mLl = (LinearLayout) mView.findViewById(R.id.include_banner_login_page_item_ll_point);
		mBtn_Login = (Button) mView.findViewById(R.id.include_banner_login_page_item_btn_0);
	}

	@Override
	public void onClick(View v) {
		// Only the button's id is forwarded, always as position 0.
		switch (v.getId()) {
		case R.id.include_banner_login_page_item_btn_0:
			onClickBtn(0);
			break;

		default:
			break;
		}
	}

	private void myInitView() {
		
		// 初始化图片资源
		mDrOtherW = mActivity.getResources().getDrawable(R.drawable.login_circle_black1);
		mDrPositionW = mActivity.getResources().getDrawable(R.drawable.bg_c_point_10);
		mBtn_Login.setVisibility(View.GONE);
		mBtn_Login.setText("立即\n体验");
		mBtn_Login.setOnClickListener(this);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				MyLog.d(this, "滚动状态改变:position =" + position + ";");
				// For 4 dots and position 2, dot 2 gets the selected drawable and dots 0, 1 and 3
				// get the other one.
				for (int i = 0; i < mListPointView.size(); i++) {

					mListPointView.get(position).setBackgroundDrawable(mDrPositionW);
					if (position != i) {
						mListPointView.get(i).setBackgroundDrawable(mDrOtherW);
					}
				}
				// With 4 pages, the button appears only at position 3 and hides again on any
				// earlier page.
				if(position == mListPointView.size()-1){
					mBtn_Login.setVisibility(View.VISIBLE);
				}else{
					mBtn_Login.setVisibility(View.GONE);
				}
				mAtomicInteger.getAndSet(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});
	}
	
	/**设置背景图*/
	public void setPointView(int residOther, int residPosition) {
		
	}

	/**
	 * 设置适配器
	 * 
	 * @param p 继承 MyViewPagerAdapter 的适配器
	 */
	public void setAdapter(MyViewPagerAdapter p) {
		mViewPageAdapter = p;
		mViewPager.setAdapter(mViewPageAdapter);
	}

	/**
	 * 设置数据
	 * 
	 * @param list
	 */
	public void setAdapterData(ArrayList<Map<String, Object>> list) {
		MyLog.d(this, "list = " + list + ";");
		if (list != null) {
			// Dots are appended to mListPointView and the layout, so each call adds length more
			// dots.
			setPointView(list.size());
			// mViewPageAdapter is set only by setAdapter, so that must run first.
			mViewPageAdapter.mySetList(list);
		}
	}
	
	/**
	 * 设置点的视图 及内容
	 * 
	 * @param length 点的长度
	 */
	private void setPointView(int length) {
		for (int i = 0; i < length; i++) {

			ImageView mImageView = getPointParamsView();
			if (i == 0) {
				// The first dot starts selected to match the pager's starting page.
				mImageView.setBackgroundDrawable(mDrPositionW);
			} else {
				mImageView.setBackgroundDrawable(mDrOtherW);
			}
			mListPointView.add(mImageView);
			mLl.addView(mListPointView.get(i));
		}
	}
	
	private ImageView getPointParamsView() {
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each dot gets a 6-pixel margin on every side.
		lp.setMargins(6, 6, 6, 6);
		imageView.setLayoutParams(lp);
		return imageView;
	}
	
	/**
	 * button 点击事件
	 */
	protected abstract void onClickBtn(int position);
}
