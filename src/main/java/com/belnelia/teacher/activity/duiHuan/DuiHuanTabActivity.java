/*
 * Builds a two-tab exchange screen whose tabs each host a separate activity, product exchange and
 * cash exchange, under a custom title bar that shows the user's points. onCreate finds the title
 * views, creates the user record and the tab intents, then registers both tabs and opens the
 * product tab. The points line is rebuilt from the stored user record on every resume. The product
 * page also calls onChangeXueFen on this host after a successful exchange.
 */
package com.belnelia.teacher.activity.duiHuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.duiHuanChanPin.DuiHuanChanPinActivity;
import com.belnelia.teacher.activity.duiHuanXianJin.DuiHuanXianJinActivity;
import com.belnelia.teacher.activity.yinHangZhangHu.YinHangZhangHuActivity;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.inculde.ItemMyIncludeDuiHuanTabTitle;
import com.belnelia.teacher.utils.color.MyColor;
import com.belnelia.utils.activitybase.MyBaseTabActivity;
import com.belnelia.utils.textview.MyTextViewSetSpan;

/**
 * 兑换页面，包含兑换产品和兑换现金两个标签页，并显示用户的学分
 */

public class DuiHuanTabActivity extends MyBaseTabActivity {

	/**
	 * Each instance holds its own tab host; myInitData sets it in onCreate, and the title click
	 * handlers read it.
	 */
	@SuppressWarnings("deprecation")
	private TabHost mTabHost = null;

	/**
	 * Intents that launch each tab's content activity; myInitData builds them and myAddTabAll
	 * attaches them to the tab host.
	 */
	private Intent mIntentDuiHuanChanPin = null;
	private Intent mIntentDuiHuanXianJin = null;

	/**
	 * Tag strings that name the two tabs; myAddTab registers the tabs under them, and myAddTabAll
	 * and the title handlers select tabs by them, so every use must match.
	 */
	private String mStrDuiHuanChanPin = "ZhangDanTab_DuiHuanChanPin";
	private String mStrDuiHuanXianJin = "ZhangDanTab_DuiHuanXianJin";

	private ItemMyIncludeDuiHuanTabTitle mItemMyIncludeDuiHuanTabTitle = null;

	/**
	 * Created in myInitData; onChangeXueFen reloads it before each read of the points.
	 */
	private MyUserDbInfo mMyUserDbInfo = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_duihuantab);
		// myFindView runs before mTabHost is set, but its handlers only read mTabHost when tapped.
		// myAddTabAll must come after myInitData because it uses the tab host and the two intents.
		myFindView();
		myInitData();
		myAddTabAll();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Points are re-read on every resume, so a balance changed while another page was open is
		// shown when the user returns.
		onChangeXueFen();
	}

	public void onChangeXueFen() {
		// Reload the latest stored record before reading mLong_points, since this method runs both
		// on resume and after an exchange.
		mMyUserDbInfo.myGetUserInfoLast();
		String myStr = "我的学分：" + mMyUserDbInfo.mLong_points;
		// A value of -1 is shown as 0, giving "我的学分：0".
		if (mMyUserDbInfo.mLong_points == -1) {
			myStr = "我的学分：" + "0";
		}
		// The span runs from index 4 to the end; the prefix is five characters long, so the colour
		// covers the colon and the digits.
		new MyTextViewSetSpan(mItemMyIncludeDuiHuanTabTitle.mTvInfo, myStr)
				.setForegroundColorSpan(4, myStr.length(), MyColor.coral)
				.show();
	}

	@Override
	protected void myFindView() {
		// 标题布局
		mItemMyIncludeDuiHuanTabTitle = new ItemMyIncludeDuiHuanTabTitle(
				mActivity, R.id.activity_duihuantab_inculde_title) {
			@Override
			public void myOnClickVipTeacher() {
				// The VipTeacher slot of the title selects the cash tab, and the FocusTeacher slot
				// below selects the product tab.
				mTabHost.setCurrentTabByTag(mStrDuiHuanXianJin);
			}

			@Override
			public void myOnClickSelect() {
				startActivity(new Intent(mContext, YinHangZhangHuActivity.class));
			}

			@Override
			public void myOnClickBack() {
				finish();
			}

			@Override
			public void myOnClickFocusTeacher() {
				mTabHost.setCurrentTabByTag(mStrDuiHuanChanPin);
			}
		};
		mItemMyIncludeDuiHuanTabTitle.mTvName.setText("兑换");
		mItemMyIncludeDuiHuanTabTitle.mTvInfo.setText("我的学分：");
		mItemMyIncludeDuiHuanTabTitle.mTvFocusTeacher.setText("兑换产品");
		mItemMyIncludeDuiHuanTabTitle.mTvVipTeacher.setText("兑换现金");
		// The text is cleared so only the card drawable shows on the right button, which opens
		// YinHangZhangHuActivity.
		mItemMyIncludeDuiHuanTabTitle.mBtn_right.setText("");
		mItemMyIncludeDuiHuanTabTitle.mBtn_right
				.setBackgroundResource(R.drawable.card);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void myInitData() {
		mMyUserDbInfo = new MyUserDbInfo();

		// getTabHost comes from the tab base class; this field must be set before myAddTabAll or
		// any title click uses it.
		mTabHost = getTabHost();
		mIntentDuiHuanChanPin = new Intent(mContext,
				DuiHuanChanPinActivity.class);
		mIntentDuiHuanXianJin = new Intent(mContext,
				DuiHuanXianJinActivity.class);
	}

	@SuppressWarnings("deprecation")
	private void myAddTabAll() {
		myAddTab(mTabHost, mStrDuiHuanChanPin, mIntentDuiHuanChanPin);
		myAddTab(mTabHost, mStrDuiHuanXianJin, mIntentDuiHuanXianJin);
		// The product tab is the one shown when the screen opens.
		mTabHost.setCurrentTabByTag(mStrDuiHuanChanPin);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		switch (keyCode) {
		// Back closes the screen and consumes the key. Other keys return false, reporting them as
		// unhandled without calling the superclass.
		case KeyEvent.KEYCODE_BACK: {
			finish();
			b = true;
			break;
		}
		default: {
			b = false;
			break;
		}
		}
		return b;
	}
}
