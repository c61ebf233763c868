package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK 2.x manager (com.baidu.mapapi.BMapManager). There is no map
 * service here: init only checks that a key was given and tells the listener.
 */
public class BMapManager {
	/** key 校验失败 */
	public static final int E_PERMISSION_DENIED = 300;

	public BMapManager(Context context) {
	}

	public boolean init(String strKey, MKGeneralListener listener) {
		boolean keyOk = strKey != null && strKey.length() > 0;
		if (listener != null) {
			listener.onGetPermissionState(keyOk ? 0 : E_PERMISSION_DENIED);
		}
		return keyOk;
	}

	/** 没有占用任何资源，无需释放 */
	public void destroy() {
	}
}
