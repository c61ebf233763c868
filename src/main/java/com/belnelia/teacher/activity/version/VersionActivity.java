/*
 * Shows the app version screen: a title bar without its right button, a logo image handed to
 * MySetLogShowUtils, and the version number from MyPhoneInfo prefixed with "V ". The only click
 * handled is the update button. It starts a MyUmengUpdate unless a shared static flag says an
 * update is already under way. The release-notes text is filled in, then hidden, so it never
 * appears on screen.
 */
package com.belnelia.teacher.activity.version;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.log.MySetLogShowUtils;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;
import com.belnelia.utils.umeng.MyUmengUpdate;

public class VersionActivity extends MyBaseActivity
{
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.activity_version_btn_updata:
			// The flag is a static field shared across the app. Setting it to true before
			// constructing the updater means repeated taps start nothing new while it stays true.
			if(!MyUmengUpdate.mBoolIsUpdating)
			{
				MyUmengUpdate.mBoolIsUpdating = true;
				new MyUmengUpdate(mContext,true);
			}
			break;
		default:
			break;
		}
	}
	private ImageView mIv_logo; 
	private TextView mTv_number; 
	private TextView mTv_info; 
	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_version);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView()
	{
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_version_include_title)
		{
			@Override
			protected String setTitle()
			{
				return "版本信息";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		mIv_logo = (ImageView) findViewById(R.id.activity_version_iv_logo); 
		mTv_number = (TextView) findViewById(R.id.activity_version_tv_number);
		mTv_info = (TextView) findViewById(R.id.activity_version_tv_info);
	}

	@Override
	protected void myInitData()
	{
		new MySetLogShowUtils(mIv_logo);
	}

	@Override
	protected void mySetView()
	{
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
		mTv_number.setText("V "+MyPhoneInfo.mDoubleRuanJianBanBenHao);
		mTv_info.setText("更新说明：\n" +
				"\t 1.更新内容1111 \n" +
				"\t 2.更新内容2222 \n" +
				"\t 3.更新内容3333 \n" +
				"\t 4.更新内容4444 ");
		mTv_info.setVisibility(View.GONE);
	}

	@Override
	protected void myOnClick()
	{
		// Registers this activity as the button's listener, so taps reach the onClick switch
		// above.
		findViewById(R.id.activity_version_btn_updata).setOnClickListener(this);
	}

}
