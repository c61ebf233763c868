package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK 2.x manager (com.baidu.mapapi.BMapManager). There is no map
 * service and no key server here: init refuses every key and tells the listener so.
 */
public class BMapManager {
	/** key 校验失败 */
	public static final int E_PERMISSION_DENIED = 300;

	public BMapManager(Context context) {
	}

	public boolean init(String strKey, MKGeneralListener listener) {
		if (listener != null) {
			listener.onGetPermissionState(E_PERMISSION_DENIED);
		}
		return false;
	}

	/** 没有占用任何资源，无需释放 */
	public void destroy() {
	}
}
