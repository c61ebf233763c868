/*
 * A tab host with four child activities (home, class, box, me), each found by a string tag and
 * switched by a bottom RadioGroup. Checking a radio button in myAddTabAll fires onCheckedChanged,
 * which shows the first tab. Badges come from broadcasts: a chat message shows the home hint while
 * another tab is open, and system-message broadcasts, as well as every onResume, reload the unread
 * count from MyPreference. A second receiver handles the multiple-login action. Both receivers are
 * registered in onCreate and unregistered in onDestroy.
 */
package com.belnelia.teacher.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.box.BoxActivity;
import com.belnelia.teacher.activity.home.HomeActivity;
import com.belnelia.teacher.activity.me.MeActivity;
import com.belnelia.teacher.activity.myClass.MyClassActivity;
import com.belnelia.teacher.utils.color.MyColor;
import com.belnelia.utils.activitybase.MyBaseTabActivity;
import com.belnelia.utils.broadcast.MyBaseBroadcastReceiver;
import com.belnelia.utils.preference.MyPreference;

/**
 * 主页面：首页、班级、百宝箱、我 四个标签页，登录后打开
 */
public class MainTabActivity extends MyBaseTabActivity implements RadioGroup.OnCheckedChangeListener {

	private TabHost mTabHost = null;
	private RadioGroup mRadioGroup = null;

	private TextView mTvHomeMsg = null;// 首页未读聊天消息
	private TextView mTvMeMsg = null;// 我：未读系统消息数
	private TextView mTvClassRedPoint = null;// 班级小红点

	/**
	 * Tags tie each TabHost tab to its radio case; the receiver also compares the current tag with
	 * mStrHome.
	 */
	private String mStrHome = "MainTab_Home";
	private String mStrClass = "MainTab_Class";
	private String mStrBox = "MainTab_Box";
	private String mStrMe = "MainTab_Me";

	private BroadcastReceiver mReceiver = null;
	private MyBaseBroadcastReceiver mMultipleLoginReceiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintab);
		myFindView();
		myAddTabAll();
		myRegisterReceiver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		myShowUnRead();
	}

	@Override
	protected void myFindView() {
		mTabHost = getTabHost();
		mRadioGroup = (RadioGroup) findViewById(R.id.activity_maintab_radioGroup);
		mTvHomeMsg = (TextView) findViewById(R.id.activity_maintab_radio_tv_home_msg);
		mTvMeMsg = (TextView) findViewById(R.id.activity_maintab_radio_tv_me_msg);
		mTvClassRedPoint = (TextView) findViewById(R.id.activity_maintab_radio_tv_teacherclass_red_point);
		// The "me" badge is not hidden here because myShowUnRead in onResume sets its text and
		// visibility.
		mTvHomeMsg.setVisibility(View.GONE);
		mTvClassRedPoint.setVisibility(View.GONE);
		mRadioGroup.setOnCheckedChangeListener(this);
	}

	private void myAddTabAll() {
		myAddTab(mTabHost, mStrHome, new Intent(mContext, HomeActivity.class));
		myAddTab(mTabHost, mStrClass, new Intent(mContext, MyClassActivity.class));
		myAddTab(mTabHost, mStrBox, new Intent(mContext, BoxActivity.class));
		myAddTab(mTabHost, mStrMe, new Intent(mContext, MeActivity.class));
		// This must run after the tabs are added, since the resulting onCheckedChanged switches to
		// the home tag.
		mRadioGroup.check(R.id.activity_maintab_radio_btn_home);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 选中的标签文字变蓝，其余变灰
		for (int i = 0; i < group.getChildCount(); i++) {
			RadioButton rb = (RadioButton) group.getChildAt(i);
			// Assumes every child of the group is a RadioButton; the cast fails otherwise.
			rb.setTextColor(rb.getId() == checkedId ? MyColor.slateBlue : MyColor.gray);
		}
		switch (checkedId) {
		case R.id.activity_maintab_radio_btn_home:
			mTabHost.setCurrentTabByTag(mStrHome);
			// Opening the home tab clears the new-message hint.
			mTvHomeMsg.setVisibility(View.GONE);
			break;
		case R.id.activity_maintab_radio_btn_teacherclass:
			mTabHost.setCurrentTabByTag(mStrClass);
			break;
		case R.id.activity_maintab_radio_btn_box:
			mTabHost.setCurrentTabByTag(mStrBox);
			break;
		case R.id.activity_maintab_radio_btn_me:
			mTabHost.setCurrentTabByTag(mStrMe);
			break;
		default:
			break;
		}
	}

	/**
	 * 班级标签的小红点（题后辅导、一周点评有待处理时显示）
	 */
	public void setClassPointShow(boolean show) {
		mTvClassRedPoint.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * 未读系统消息数显示在“我”标签上
	 */
	private void myShowUnRead() {
		int count = MyPreference.getInstance().getUnReadTask();
		mTvMeMsg.setText(String.valueOf(count));
		// A count of 0 hides the badge.
		mTvMeMsg.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 未读消息、系统消息的广播；账号在其他设备登录时由 MyBaseBroadcastReceiver 退出到登录页
	 */
	private void myRegisterReceiver() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if ("unreadmessage".equals(intent.getAction())) {
					// 新的聊天消息：不在首页时首页标签显示提示
					if (!mStrHome.equals(mTabHost.getCurrentTabTag())) {
						mTvHomeMsg.setVisibility(View.VISIBLE);
					}
				} else {
					// The filter has only two actions, so this branch handles
					// "unreadsystemmessage".
					myShowUnRead();
				}
			}
		};
		IntentFilter filter = new IntentFilter("unreadmessage");
		filter.addAction("unreadsystemmessage");
		registerReceiver(mReceiver, filter);
		mMultipleLoginReceiver = new MyBaseBroadcastReceiver();
		registerReceiver(mMultipleLoginReceiver, new IntentFilter(MyBaseBroadcastReceiver.ACTION_MULTBLE_LOGIN));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering both receivers here matches the single registration in onCreate.
		unregisterReceiver(mReceiver);
		unregisterReceiver(mMultipleLoginReceiver);
	}
}
