package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK 2.x general listener (com.baidu.mapapi.MKGeneralListener):
 * told the result of the key check.
 */
public interface MKGeneralListener {
	/** iError 0 = key accepted, BMapManager.E_PERMISSION_DENIED = key refused */
	void onGetPermissionState(int iError);
}
