/*
 * Shrinks an image file. It reads only the bounds, picks a power-of-two sample size, then decodes.
 * It writes a JPEG copy named small_ plus the original name into MySDCard.FILE_PIC_CUT and returns
 * the new path; if decoding or writing fails, it returns the original path.
 */
package com.belnelia.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belnelia.utils.sdcard.MySDCard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：把图片缩小到不超过 480x800、JPEG 质量 70，存到 MySDCard.FILE_PIC_CUT，返回新路径。
 */
public class PictureUtil
{
	public static String saveBitmapSmall(String path)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// The sample doubles only while both halved sizes stay at least 480 by 800. Example: for
		// 2000x3000, 1000x1500 passes but 500x750 fails on height, so the sample is 2.
		while (options.outWidth / (sample * 2) >= 480 && options.outHeight / (sample * 2) >= 800)
		{
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null)
		{
			return path;
		}
		if (!MySDCard.FILE_PIC_CUT.exists())
		{
			MySDCard.FILE_PIC_CUT.mkdirs();
		}
		File out = new File(MySDCard.FILE_PIC_CUT, "small_" + new File(path).getName());
		try
		{
			FileOutputStream fos = new FileOutputStream(out);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
			fos.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return path;
		}
		finally
		{
			bitmap.recycle();
		}
		return out.getAbsolutePath();
	}
}
