/*
 * The constructor starts work at once. On one background thread it uploads every item's Path in
 * list order, writes each full image address or "" into that item's Url, and then posts complete
 * with the same list to the main thread.
 */
package com.belnelia.utils.upyun.upload.image;

import java.util.ArrayList;

import com.belnelia.utils.upyun.UpYunStrings;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;
import com.belnelia.utils.upyun.utils.UpYunHttp;

/**
 * 上传多张图片：创建即开始，逐张在后台上传，每项的 Url 填完整的图片地址（失败为空串），
 * 全部结束后在主线程回调 complete
 */
public abstract class UpLoadUtilImages {

	public UpLoadUtilImages(final ArrayList<UpLoadUtilResult> list, final String uuid, final int type) {
		UpYunHttp.runInBackground(new Runnable() {
			public void run() {
				for (UpLoadUtilResult item : list) {
					// Every item shares the "image/<type>/<uuid>" prefix; UpYunHttp makes each key
					// distinct.
					String key = UpYunHttp.upload(item.Path, "image/" + type + "/" + uuid);
					// A failed item gets "" and the loop goes on to the next.
					item.Url = key == null ? "" : UpYunStrings.getImageAddressHead() + key;
				}
				UpYunHttp.runOnMainThread(new Runnable() {
					public void run() {
						complete(list);
					}
				});
			}
		});
	}

	protected abstract void complete(ArrayList<UpLoadUtilResult> list);
}
