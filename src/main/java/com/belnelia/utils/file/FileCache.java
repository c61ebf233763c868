package com.belnelia.utils.file;

import android.content.Context;

import com.belnelia.utils.sdcard.MySDCard;

import java.io.File;

/**
 * 文件缓存: the photo/crop folder (MySDCard.FILE_PIC_CUT) and the app's cache dir.
 */
public class FileCache {

	private File[] mCacheDirs;

	public FileCache(Context context) {
		mCacheDirs = new File[] { MySDCard.FILE_PIC_CUT, context.getCacheDir() };
	}

	/**
	 * 清除缓存 (the folders themselves are kept)
	 */
	public void clearCache() {
		for (File dir : mCacheDirs) {
			deleteContent(dir);
		}
	}

	private static void deleteContent(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			deleteContent(f);
			f.delete();
		}
	}
}
