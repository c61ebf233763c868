/*
 * Receives the Baidu map SDK's permission result and logs any non-zero error code under
 * MyBDMapManager.TAG.
 */
package com.belnelia.utils.location;

import com.baidu.mapapi.MKGeneralListener;
import com.belnelia.utils.log.MyLog;

/**
 * 百度地图初始化结果监听：key 校验失败时打日志
 */
public class MyBDMKGeneralListener implements MKGeneralListener {
	@Override
	public void onGetPermissionState(int iError) {
		if (iError != 0) {
			MyLog.e(MyBDMapManager.TAG, "百度地图 key 校验失败，iError = " + iError);
		}
	}
}
