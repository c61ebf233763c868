/*
 * One upload: the local Path passed in and the Url that the upload helpers write back, where ""
 * marks failure.
 */
package com.belnelia.utils.upyun.utils;

/**
 * 一次上传：本地文件 Path，上传后的地址 Url（空串表示上传失败）
 */
public class UpLoadUtilResult {
	public String Path;
	public String Url;

	public UpLoadUtilResult(String path, String url) {
		Path = path;
		Url = url;
	}

	@Override
	public String toString() {
		return "UpLoadUtilResult [Path=" + Path + ", Url=" + Url + "]";
	}
}
