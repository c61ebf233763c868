/*
 * First-run guide: a swipeable banner of four full-width images, with a dot indicator. The banner
 * component shows its button on the last page. Tapping the button records that the guide was seen
 * and closes the activity. myFindView must build the banner before myInitData can give it an
 * adapter and data.
 */
package com.belnelia.teacher.activity.guidePage;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnelia.teacher.R;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.preference.MySPLastLoginAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GuidePageActivity extends MyBaseActivity {

	private ArrayList<ImageView> advPics = null;
	private ArrayList<Map<String, Object>> mListBanner = null;
	/**轮播图*/
	private ItemMyIncludeBannerLoginPage mIncludeJieShaoYe = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_guide_page);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		// Position 0 is the only value the banner's onClick sends, which is the button on the last
		// page.
		mIncludeJieShaoYe = new ItemMyIncludeBannerLoginPage(mContext,
				mActivity, R.id.activity_guide_page_inculde_yingDao) {
			@Override
			protected void onClickBtn(int position) {
				switch (position) {
				case 0:
					// 记录进入引导页面已经完成
					MySPLastLoginAccount.getInstance().setSeenGuidePage(true);
					GuidePageActivity.this.finish();
					break;

				default:
					break;
				}
			}
		};
	}

	@Override
	protected void myInitData() {
		// The lists must be filled first. The adapter's setListImageView returns advPics when
		// called, and setAdapterData reads mListBanner right away.
		addListData();
		mIncludeJieShaoYe.setAdapter(new MyViewPagerAdapter(mContext, mActivity) {

					@Override
					public ArrayList<ImageView> setListImageView() {
						return advPics;
					}
				});
		mIncludeJieShaoYe.setAdapterData(mListBanner);

	}

	private void addListData() {
		mListBanner = new ArrayList<Map<String, Object>>();
		advPics = new ArrayList<ImageView>();
		// The loop makes one image view and one map entry per page, so the dot count matches the
		// pages. The "pic" value is empty for every page.
		for (int i = 0; i < 4; i++) {
			ImageView img = new ImageView(this);
			String pic = "";
			Map<String, Object> map = new HashMap<String, Object>();
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			img.setLayoutParams(params);
			switch (i) {
			case 0:
				img.setBackgroundResource(R.drawable.start_default_01);
				pic = "";
				break;
			case 1:
				img.setBackgroundResource(R.drawable.start_default_02);
				pic = "";
				break;
			case 2:
				img.setBackgroundResource(R.drawable.start_default_03);
				pic = "";
				break;
			case 3:
				img.setBackgroundResource(R.drawable.start_default_04);
				pic = "";
				break;

			default:
				break;
			}
			map.put("pic", pic);
			mListBanner.add(map);
			advPics.add(img);
		}
	}
	
	@Override
	protected void mySetView() {
	}
	

	@Override
	protected void myOnClick() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		default:
			break;
		}

	}
	
	@Override
	protected void onDestroy() {
		// 释放内存
		if (advPics != null) {
			// The image list is cleared and dropped here so the views it holds are released with
			// the activity.
			advPics.clear();
			advPics = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyCode = false;
		// Back does not reach super.onKeyDown, so the base back handling is skipped. The guide's
		// button is its only exit.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			// 屏蔽返回键
			isKeyCode = false;
			break;
		default:
			isKeyCode = super.onKeyDown(keyCode, event);
			break;
		}
		return isKeyCode;
	}
}
