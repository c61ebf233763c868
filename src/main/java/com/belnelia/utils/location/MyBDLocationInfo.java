package com.belnelia.utils.location;

/**
 * 最近一次百度定位的结果（未定位时为 null）
 */
public class MyBDLocationInfo {
	/** 城市（市） */
	public static String mStrShi = null;
	/** 纬度 */
	public static String mStrLatitude = null;
	/** 经度 */
	public static String mStrLongitude = null;
}
