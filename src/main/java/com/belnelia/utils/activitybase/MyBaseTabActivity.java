/*
 * Base TabActivity that hides the title bar, derives a page tag, loads phone info and registers
 * itself in the app activity stack. It also preloads a default tab icon. Subclasses add tabs
 * through myAddTab, which builds each tab spec with the empty default title and that icon. The
 * back key sends the user to the home screen instead of closing the activity.
 */
package com.belnelia.utils.activitybase;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;

import com.belnelia.teacher.R;
import com.belnelia.teacher.application.AppActivitysManager;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

/** 
 * @Description 自定义基础TabActivity
 */
public class MyBaseTabActivity extends TabActivity implements View.OnClickListener {
	// Activity的TAG
	public String TAG = "MyBaseTabActivity";
	// 友盟统计用的PAGETAG
	public String PAGETAG = "";

	public Context mContext = null;
	public Activity mActivity = null;
	// 预设图标名字
	private String mStrTagMoReng = "";
	// 预设图标对象
	private Drawable mDrTagMoReng = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Called after super.onCreate and before any setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 获取当前Activity的名字作为友盟的PAGETAG
		PAGETAG = MyString.getActivityName(MyBaseTabActivity.this);

		mContext = MyBaseTabActivity.this;
		mActivity = MyBaseTabActivity.this;

		// 拿到手机信息
		MyPhoneInfo.getMyPhoneInfo(mContext, mActivity);
		// 加载资源，设置默认图标
		mDrTagMoReng = getResources().getDrawable(R.drawable.icon_128);
		
		//Activity堆栈导入
		AppActivitysManager.getAppManager().addActivity(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MyToast.cleanToast();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		//清除此Activity在堆栈中的引用
		AppActivitysManager.getAppManager().finishActivity(this);
	}

	/**
	 * desc: setOnClick方法设置view的点击事件
	 */
	public View setOnClick(int view) {
		// Returns null when the id is not found. The NullPointerException from setOnClickListener
		// is caught and printed, so callers must check the result.
		View paramView = null;
		try {
			paramView = findViewById(view);
			paramView.setOnClickListener(MyBaseTabActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return paramView;
	}

	/**
	 * desc: view的点击事件
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * 创建TabSpec对象，TabSpec对象用于描述选项卡
	 * 
	 * @param tabHost
	 *            TabHost对象
	 * @param tag
	 *            选项卡的名字
	 * @param intent
	 *            选项卡的响应事件
	 * 
	 */
	protected TabHost.TabSpec buildTabSpec(TabHost tabHost, String tag, Intent intent) {
		// 选项卡图标和标题用预设值
		return tabHost.newTabSpec(tag).setIndicator(mStrTagMoReng, mDrTagMoReng)
				.setContent(intent);
	}

	/**
	 * 将TabSpec对象加入到TabHost组件
	 * 
	 * @param tabHost
	 *            TabHost对象
	 * @param tag
	 *            选项卡的名字
	 * @param intent
	 *            选项卡的响应事件
	 */
	protected void myAddTab(TabHost tabHost, String tag, Intent intent) {
		// Each tab gets the empty default title and the icon loaded in onCreate. Call this only
		// after super.onCreate, because before that the icon is still null.
		tabHost.addTab(buildTabSpec(tabHost, tag, intent));
	}

	protected void myFindView() {

	}

	/**
	 * 给View设置对象
	 */
	protected void mySetView() {

	}

	/**
	 * 初始化变量
	 */
	protected void myInitData() {

	}

	/**
	 * 设置setOnClickListener
	 */
	protected void myOnClick() {

	}

	/**
	 * 单击返回键时回到桌面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts the home screen and returns true, which consumes the key so the activity is
		// not finished. Every other key returns false without calling super.onKeyDown.
		boolean is = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//返回桌面
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			home.addCategory(Intent.CATEGORY_HOME);
			MyBaseTabActivity.this.startActivity(home);
			is = true;
		}
		return is;
	}
}
