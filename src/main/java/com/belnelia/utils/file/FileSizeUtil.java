package com.belnelia.utils.file;

import java.io.File;

/**
 * 文件大小: size of a file or, recursively, of a folder.
 */
public class FileSizeUtil {

	/**
	 * @param sizeType 1 B, 2 KB, 3 MB, 4 GB
	 */
	public static double getFileOrFilesSize(String filePath, int sizeType) {
		double size = getSize(new File(filePath));
		for (int i = 1; i < sizeType; i++) {
			size /= 1024;
		}
		return size;
	}

	private static long getSize(File file) {
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getSize(f);
			}
		}
		return size;
	}
}
