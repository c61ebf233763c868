package com.belnelia.utils.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belnelia.teacher.activity.login.LoginActivity;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.utils.toast.MyToast;

/**
 * 公共广播接收者: on ACTION_MULTBLE_LOGIN (the account logged in on another device) the local
 * login is cleared and the login page is opened; LoginActivity closes the other pages.
 */
public class MyBaseBroadcastReceiver extends BroadcastReceiver {

	/** 账号在其他设备登录 */
	public static final String ACTION_MULTBLE_LOGIN = "com.belnelia.teacher.ACTION_MULTBLE_LOGIN";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && ACTION_MULTBLE_LOGIN.equals(intent.getAction())) {
			MyToast.showToast(context, "您的账号已在其他设备登录，请重新登录");
			new MyUserDbInfo().mySetUserInfoLastLogout();
			Intent login = new Intent(context, LoginActivity.class);
			login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(login);
		}
	}
}
