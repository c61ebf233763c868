/*
 * Uploads the result's Path on a background thread under the prefix "audio/<uuid>". It writes the
 * returned key, or "" on failure, into Url, then posts myResultUrl to the main thread with the
 * same object.
 */
package com.belnelia.utils.upyun.upload.audio;

import com.belnelia.utils.upyun.utils.UpLoadUtilResult;
import com.belnelia.utils.upyun.utils.UpYunHttp;

/**
 * 上传一段录音：后台上传 Path，Url 填相对的 key（地址 = UpYunStrings.getAudioAddressHead() + Url，
 * 失败为空串），在主线程回调 myResultUrl
 */
public abstract class UploadUtilAudio {
	private UpLoadUtilResult mUpLoadUtilResult;

	public UploadUtilAudio(UpLoadUtilResult upLoadUtilResult) {
		mUpLoadUtilResult = upLoadUtilResult;
	}

	protected abstract void myResultUrl(UpLoadUtilResult upLoadUtilResult);

	public void startUp(final String uuid) {
		UpYunHttp.runInBackground(new Runnable() {
			public void run() {
				String key = UpYunHttp.upload(mUpLoadUtilResult.Path, "audio/" + uuid);
				// Url holds only the key, not a full address as the image uploaders store.
				mUpLoadUtilResult.Url = key == null ? "" : key;
				UpYunHttp.runOnMainThread(new Runnable() {
					public void run() {
						myResultUrl(mUpLoadUtilResult);
					}
				});
			}
		});
	}
}
