/*
 * Shows a grid of tool shortcuts and opens the matching screen when a cell's icon is tapped.
 * onCreate runs myFindView, myInitData, mySetView and myOnClick in that order. The views and the
 * adapter must exist before mySetView joins them, and the adapter only gets the list of
 * type/icon/name maps after setAdapter. Each cell's click handler reads the map's "type" to choose
 * between the system calculator and TranslateActivit. Back sends the user to the home screen
 * instead of closing this screen.
 */
package com.belnelia.teacher.activity.box;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.translate.TranslateActivit;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.toast.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BoxActivity extends MyBaseActivity {

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private GridView mGridView = null;
	private ArrayList<Map<String, Object>> mListData = null;
	private BoxAdapter mBoxAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_box);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		// The anonymous subclass supplies the title text, and myFindView on it must run before
		// mySetView hides its side buttons.
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
				R.id.activity_box_include_tittle) {

			@Override
			protected String setTitle() {

				return "百宝箱";
			}

		};
		mMyIncludeTitle2Btn1Tv.myFindView();

		mGridView = (GridView) findViewById(R.id.activity_box_gridview);
	}

	@Override
	protected void myInitData() {
		mListData = new ArrayList<Map<String, Object>>();

		// Each map carries "type" for the click switch and "icon" for BoxAdapter.mySetView; "name"
		// is only logged on click.
		mListData.add(getItemData(BoxItemType.JiSuanQi,
				R.drawable.calculator, "科学计算器"));
		mListData.add(getItemData(BoxItemType.YingYu, R.drawable.translation,
				"英语"));

		mBoxAdapter = new BoxAdapter(mContext, mActivity) {

			@Override
			public void mySetOnClick(final Map<String, Object> mapItem,
					BoxAdapterItem myBaseAdapterItem, final int position) {

				// The listener sits on the icon, not the whole cell, so only taps on the image
				// react.
				myBaseAdapterItem.mIvIcon
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {

								// If "type" is missing, type stays -1, which falls to the default
								// branch and only logs.
								int type = -1;
								String name = "";
								if (mapItem.containsKey("type")) {
									type = (Integer) mapItem.get("type");
								}

								if (mapItem.containsKey("name")) {
									name = mapItem.get("name").toString();
								}

								switch (type) {

								case BoxItemType.JiSuanQi:

									try {
										Intent mIntent = new Intent();
										// The calculator is targeted by explicit package and
										// class. If no such activity exists, startActivity throws,
										// and the catch shows a toast instead of crashing.
										mIntent.setClassName(
												"com.android.calculator2",
												"com.android.calculator2.Calculator");
										BoxActivity.this.startActivity(mIntent);
									} catch (Exception e) {
										e.printStackTrace();
										MyToast.showToast("你的手机没有计算器功能");
									}

									break;

								case BoxItemType.YingYu:

									BoxActivity.this.startActivity(new Intent(mContext,
											TranslateActivit.class));

									break;

								default:
									break;
								}

								MyLog.d(this, "name = " + name);
							}
						});

			}

		};

	}

	/**
	 * type and icon are autoboxed to Integer, which the click handler and BoxAdapter cast back.
	 */
	private Map<String, Object> getItemData(int type, int imageIdOn, String name) {
		Map<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("type", type);
		tempMap.put("icon", imageIdOn);
		tempMap.put("name", name);
		return tempMap;
	}

	@Override
	protected void mySetView() {

		mMyIncludeTitle2Btn1Tv.setVisibilityLeft(View.GONE);
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);

		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 取消GridView中Item选中时候的黄色背景
		mGridView.setHorizontalSpacing(20);// 间距
		mGridView.setVerticalSpacing(20);// 间距
		mGridView.setAdapter(mBoxAdapter);
		// The list is handed over after setAdapter, and mySetList calls notifyDataSetChanged so
		// the grid redraws with it.
		mBoxAdapter.mySetList(mListData);
	}

	@Override
	protected void myOnClick() {

	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back returns true, so the default handling does not close this activity. The ACTION_MAIN
		// intent with the home category and FLAG_ACTIVITY_NEW_TASK brings the launcher forward and
		// leaves this screen in the background. Other keys return false, so they count as not
		// handled here.
		boolean isFlg = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// 返回桌面 点击HOME键
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			break;

		default:
			isFlg = false;
			break;
		}

		return isFlg;
	}

}
