/*
 * Deletes a directory tree depth first, children before their parent, and can optionally keep the
 * root folder itself.
 */
package com.belnelia.teacher.utils;

import java.io.File;

/**
 * 文件工具：删除目录下的所有文件
 */
public class FileUtils {

	/**
	 * 递归删除 path 下的文件和子目录
	 * @param deleteThisPath 是否连 path 本身一起删除
	 */
	public void deleteFolderFile(String path, boolean deleteThisPath) {
		if (path == null || path.length() == 0) {
			return;
		}
		File file = new File(path);
		// listFiles returns null for a plain file or a missing path, so a file skips the loop and
		// goes straight to its own delete.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFolderFile(child.getAbsolutePath(), true);
			}
		}
		if (deleteThisPath) {
			file.delete();
		}
	}
}
