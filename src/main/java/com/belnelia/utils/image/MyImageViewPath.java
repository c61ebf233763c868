/*
 * Shows a local image file in an ImageView through Universal-Image-Loader, with one placeholder
 * resource used while loading, for an empty address and on failure.
 */
package com.belnelia.utils.image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 显示本地图片文件（经 Universal-Image-Loader 的 file:// 地址）。
 */
public class MyImageViewPath
{
	public static void setImageLoaderPath(ImageView iv, String localPath, int defaultResId)
	{
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultResId)
				.showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId).cacheInMemory(true).build();
		ImageLoader.getInstance().displayImage("file://" + localPath, iv, options);
	}
}
