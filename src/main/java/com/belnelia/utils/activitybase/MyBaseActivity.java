/*
 * Base activity that gives subclasses the same setup: no title bar, a page tag taken from the
 * activity name, phone info, registration in the app activity stack and a receiver for new chat
 * messages. onResume and onPause report the page tag to the Umeng statistics wrapper. onDestroy
 * unregisters the receiver and removes the activity from the stack. The empty hook methods are
 * there for subclasses to override.
 */
package com.belnelia.utils.activitybase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.easemob.chat.EMChatManager;
import com.belnelia.teacher.application.AppActivitysManager;
import com.belnelia.teacher.broadcast.NewMessageBroadcastReceiver;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.umeng.MyUmeng;

/** 
 * @Description 自定义基础Activity
 */
public class MyBaseActivity extends Activity implements View.OnClickListener {
	// Activity的TAG
	public String TAG = "MyBaseActivity";

	// 友盟统计用的PAGETAG
	public String PAGETAG = "";

	public Context mContext = null;
	public Activity mActivity = null;
	public NewMessageBroadcastReceiver msgReceiver = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must come before setContentView, so subclasses should set their layout only after
		// calling super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 获取当前Activity的名字作为友盟的PAGETAG
		PAGETAG = MyString.getActivityName(MyBaseActivity.this);

		mContext = MyBaseActivity.this;
		mActivity = MyBaseActivity.this;
		
		// 拿到手机信息
		MyPhoneInfo.getMyPhoneInfo(mContext, mActivity);
		
		//Activity堆栈导入
		AppActivitysManager.getAppManager().addActivity(this);
		
		//注册广播接收者
		myRegisterReceiver();
	}

	/**
	 * desc: view的点击事件
	 */
	@Override
	public void onClick(View v) {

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
	
	//---------------------------------------------------接收消息------------------------------------------------
	
	
    /**
     * 监听未读消息的广播
     */
    private void myRegisterReceiver() {
    	//注册消息广播
        if (msgReceiver == null) {
        	// The receiver is created at most once per instance. When it reports that receiving is
        	// done, it sends an "unreadmessage" broadcast from whichever activity is currently on
        	// top of the app stack.
        	msgReceiver = new NewMessageBroadcastReceiver() {

    	        @Override
    	        public void sendOK() {
    	        	MyLog.i(this, "接收消息完毕");
    	    		Intent unread =  new Intent();
    	    		unread.setAction("unreadmessage");
    	    	    AppActivitysManager.getAppManager().currentActivity().sendBroadcast(unread);
    	        }
    	    };
        	IntentFilter intentFilter = new IntentFilter(
    	                EMChatManager.getInstance().getNewMessageBroadcastAction());
    	    // Receivers of the same ordered broadcast with a higher priority get it first, so 3
    	    // places this receiver relative to the others.
    	    intentFilter.setPriority(3);
    	    registerReceiver(msgReceiver, intentFilter);
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计获得页面跳转时长
		MyUmeng.onResume(MyBaseActivity.this, PAGETAG);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟统计获得页面跳转时长
		MyUmeng.onPause(MyBaseActivity.this, PAGETAG);
	}
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        // Unregistering can throw if the receiver is not registered. The exception is swallowed so
        // that finishActivity below still runs.
        if(msgReceiver != null){
            try{
            	unregisterReceiver(msgReceiver);
            	msgReceiver = null;
            }catch(Exception e){
            	
            }
        }
        //清除此Activity在堆栈中的引用
		AppActivitysManager.getAppManager().finishActivity(this);
    }
}
