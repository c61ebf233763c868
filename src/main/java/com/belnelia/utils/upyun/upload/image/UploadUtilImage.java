/*
 * Uploads one image's Path on a background thread. It writes the full address, or "" on failure,
 * into Url, then on the main thread optionally toasts the outcome and calls myResultUrl with the
 * same object.
 */
package com.belnelia.utils.upyun.upload.image;

import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.UpYunStrings;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;
import com.belnelia.utils.upyun.utils.UpYunHttp;

/**
 * 上传一张图片：后台上传 Path，Url 填完整的图片地址（失败为空串），在主线程回调 myResultUrl
 */
public abstract class UploadUtilImage {
	private UpLoadUtilResult mUpLoadUtilResult;
	/**
	 * Toasting is on unless setIsMyToastShow(false) is called before startUp.
	 */
	private boolean mIsMyToastShow = true;

	public UploadUtilImage(UpLoadUtilResult upLoadUtilResult) {
		mUpLoadUtilResult = upLoadUtilResult;
	}

	protected abstract void myResultUrl(UpLoadUtilResult upLoadUtilResult);

	/** 是否提示上传结果 */
	public UploadUtilImage setIsMyToastShow(boolean isMyToastShow) {
		mIsMyToastShow = isMyToastShow;
		return this;
	}

	/**
	 * @param name 文件名前缀（uuid 或手机号）
	 * @param type 图片类别，作为目录
	 */
	public void startUp(final String name, final int type) {
		UpYunHttp.runInBackground(new Runnable() {
			public void run() {
				// Example: type 2 and name "abc" give prefix "image/2/abc", so the key looks like
				// "image/2/abc_<millis>_<n>.jpg" and Url becomes the image head plus that key.
				String key = UpYunHttp.upload(mUpLoadUtilResult.Path, "image/" + type + "/" + name);
				mUpLoadUtilResult.Url = key == null ? "" : UpYunStrings.getImageAddressHead() + key;
				UpYunHttp.runOnMainThread(new Runnable() {
					public void run() {
						if (mIsMyToastShow) {
							// The toast shows before the callback runs.
							MyToast.showToast(key == null ? "图片上传失败" : "图片上传成功");
						}
						myResultUrl(mUpLoadUtilResult);
					}
				});
			}
		});
	}
}
