/*
 * Decodes an image file at full size; BitmapFactory returns null if it cannot decode it.
 */
package com.belnelia.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 从文件读取 Bitmap。
 */
public class MyBitMapUtils
{
	public static Bitmap myGetBitmap(String path)
	{
		return BitmapFactory.decodeFile(path);
	}
}
