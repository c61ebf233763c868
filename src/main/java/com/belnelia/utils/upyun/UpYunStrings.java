package com.belnelia.utils.upyun;

/**
 * 又拍云存储的地址：文件上传到 <UrlAddress>upyun/<key>，也从那里取回
 */
public class UpYunStrings {
	/** 存储服务地址（以 / 结尾，同 MyServletUrls.UrlAddress），启动程序与测试改为本机地址 */
	public static String UrlAddress = "http://v0.api.upyun.com/";

	/** 空间名 */
	public static final String BUCKET = "upyun";

	/** 图片地址前缀：加上图片的 key 即为图片地址 */
	public static String getImageAddressHead() {
		return UrlAddress + BUCKET + "/";
	}

	/** 语音地址前缀：加上上传返回的 Url（key）即为语音地址 */
	public static String getAudioAddressHead() {
		return UrlAddress + BUCKET + "/";
	}
}
