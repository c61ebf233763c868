/*
 * Answers two questions about connectivity. getConnectState compares the Wi-Fi and mobile
 * NetworkInfo states and returns WIFI, MOBILE or NONE. isNetworkAvailable looks only at the active
 * network, and each time it finds none it also reports CODE_NO_NETWORK through
 * MyHttpTimeOutHandler.
 */
package com.belnelia.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.utils.httpbase.MyHttpBaseResultCode;
import com.belnelia.utils.httpbase.MyHttpTimeOutHandler;
import com.belnelia.utils.log.MyLog;

public class MyNetWork {
	
	public enum NetWorkState {
		WIFI, MOBILE, NONE
	}

	/**
	 * 获取当前网络状态
	 * 
	 * @return
	 */
	public static NetWorkState getConnectState() {
		Context mContext = MyAppLication.getInstance();
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		cm.getActiveNetworkInfo();
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// 设备没有对应网络类型时，getNetworkInfo返回null
		android.net.NetworkInfo.State wifiState = wifiInfo == null ? null : wifiInfo.getState();
		android.net.NetworkInfo.State mobileState = mobileInfo == null ? null : mobileInfo.getState();
		// Mobile is returned only when Wi-Fi is not connected, which includes a missing Wi-Fi
		// type. For example, Wi-Fi null and mobile CONNECTED gives MOBILE.
		if (android.net.NetworkInfo.State.CONNECTED != wifiState && android.net.NetworkInfo.State.CONNECTED == mobileState) {
			return NetWorkState.MOBILE;
		}
		// Both types exist and neither is connected, for example Wi-Fi DISCONNECTED and mobile
		// DISCONNECTED.
		if (wifiState != null && mobileState != null && android.net.NetworkInfo.State.CONNECTED != wifiState && android.net.NetworkInfo.State.CONNECTED != mobileState) {
			return NetWorkState.NONE;
		}
		// This is reached with Wi-Fi connected whatever the mobile state, so Wi-Fi wins when both
		// are up.
		if (wifiState != null && android.net.NetworkInfo.State.CONNECTED == wifiState) {
			return NetWorkState.WIFI;
		}
		// Left-over cases, such as Wi-Fi null with mobile not connected, fall through to NONE.
		return NetWorkState.NONE;
	}

	/**
	 * Whenever no usable network is found, including when the lookup throws, CODE_NO_NETWORK is sent to
	 * MyHttpTimeOutHandler.
	 */
	public static boolean isNetworkAvailable(final Context context) {
		// It stays false if the lookup throws, so an exception counts as no network.
		boolean isConnection = false;
		try {
			MyLog.d("NetWorkUtil", "mContext = " + context + ";");
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null) {
				// This uses isAvailable, not isConnected, so an available but not yet connected
				// network counts as usable.
				isConnection = info.isAvailable();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!isConnection) {
			MyLog.d("NetWorkUtil", "99992;");
			MyHttpTimeOutHandler.sendTimeOutType(MyHttpBaseResultCode.CODE_NO_NETWORK, context);
		}
		return isConnection;
	}
}
