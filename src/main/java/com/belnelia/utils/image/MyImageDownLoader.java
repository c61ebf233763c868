/*
 * Builds Universal-Image-Loader display options on each call and loads a URL into an ImageView.
 * The three shorter overloads all pass a null listener to the full one; they differ only in
 * argument order and in whether a single flag sets both caches. The class also reports and clears
 * the loader's caches. The ImageLoader singleton must already be initialised.
 */
package com.belnelia.utils.image;

import android.widget.ImageView;

import com.belnelia.teacher.R;
import com.belnelia.utils.file.FileSizeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 网络图片加载（Universal-Image-Loader 的封装）。<br>
 * type 选占位图：0 无，1 图片，2 头像；两个 boolean 为 内存缓存、磁盘缓存。
 */
public class MyImageDownLoader
{
	/** 缓存开关合一 */
	public static void displayImage(String url, ImageView iv, boolean isCache, int type)
	{
		displayImage(url, iv, null, type, isCache, isCache);
	}

	public static void displayImage(String url, ImageView iv, boolean cacheInMemory, boolean cacheOnDisk, int type)
	{
		displayImage(url, iv, null, type, cacheInMemory, cacheOnDisk);
	}

	public static void displayImage(String url, ImageView iv, int type, boolean cacheInMemory, boolean cacheOnDisk)
	{
		displayImage(url, iv, null, type, cacheInMemory, cacheOnDisk);
	}

	public static void displayImage(String url, ImageView iv, ImageLoadingListener listener, int type,
			boolean cacheInMemory, boolean cacheOnDisk)
	{
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.cacheInMemory(cacheInMemory).cacheOnDisk(cacheOnDisk);
		// Example: type 2 uses the avatar drawable for loading, for an empty URL and for failure.
		// Any type other than 1 or 2 leaves 0, so no placeholder is set.
		int placeholder = type == 1 ? R.drawable.pics_loading : type == 2 ? R.drawable.default_avatar : 0;
		if (placeholder != 0)
		{
			builder.showImageOnLoading(placeholder).showImageForEmptyUri(placeholder).showImageOnFail(placeholder);
		}
		ImageLoader.getInstance().displayImage(url, iv, builder.build(), listener);
	}

	/**
	 * 图片磁盘缓存大小（KB）
	 */
	public static double getDiskCacheSize()
	{
		// Size type 2 divides the byte total by 1024 once, so the result is in KB.
		return FileSizeUtil.getFileOrFilesSize(ImageLoader.getInstance().getDiskCache().getDirectory().getAbsolutePath(), 2);
	}

	/**
	 * 清除内存和磁盘缓存
	 */
	public static void clearCache()
	{
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}
}
