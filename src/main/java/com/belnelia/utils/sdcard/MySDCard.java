package com.belnelia.utils.sdcard;

import android.os.Environment;

import com.belnelia.teacher.application.MyAppLication;

import java.io.File;

/**
 * App folders: on the app's external files dir when storage is mounted, else in its internal files dir.
 */
public class MySDCard {

	/** 拍照、裁剪图片目录 */
	public static File FILE_PIC_CUT;
	/** 语音缓存目录 */
	public static File FILE_CHAT_VOICE;

	/**
	 * 创建目录 (called from Application.onCreate)
	 */
	public static void initFile() {
		MyAppLication app = MyAppLication.getInstance();
		File root = isSDCardExist() ? app.getExternalFilesDir(null) : null;
		if (root == null) {
			root = app.getFilesDir();
		}
		FILE_PIC_CUT = new File(root, "pic_cut");
		FILE_CHAT_VOICE = new File(root, "chat_voice");
		FILE_PIC_CUT.mkdirs();
		FILE_CHAT_VOICE.mkdirs();
	}

	/**
	 * SD卡是否挂载
	 */
	public static boolean isSDCardExist() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
