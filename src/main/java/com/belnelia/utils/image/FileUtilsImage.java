/*
 * Deletes the entries directly inside MySDCard.FILE_PIC_CUT. If the folder is missing or
 * unreadable, listFiles gives null and nothing happens.
 */
package com.belnelia.utils.image;

import android.content.Context;

import com.belnelia.utils.sdcard.MySDCard;

import java.io.File;

/**
 * 删除保存的图片：拍照、选图、裁剪、压缩的文件（MySDCard.FILE_PIC_CUT 目录下）。
 */
public class FileUtilsImage
{
	public FileUtilsImage(Context context)
	{
	}

	public void deleteFile()
	{
		File[] files = MySDCard.FILE_PIC_CUT.listFiles();
		if (files != null)
		{
			for (File file : files)
			{
				file.delete();
			}
		}
	}
}
