package com.belnelia.teacher.entity.thirdkeys;

/**
 * 第三方平台的 key（这里不带真实 key）
 */
public class ThirdPartyUtils {
	/** 百度地图 key */
	public static String mStrBaiDuMapKey = "";
}
