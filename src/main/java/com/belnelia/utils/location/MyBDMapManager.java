/*
 * Keeps one shared BMapManager, created lazily and initialized with the Baidu map key from
 * ThirdPartyUtils. getInstance returns it until destroy releases it and clears the field, after
 * which the next call builds a new one.
 */
package com.belnelia.utils.location;

import android.content.Context;

import com.baidu.mapapi.BMapManager;
import com.belnelia.teacher.entity.thirdkeys.ThirdPartyUtils;

public class MyBDMapManager {
	public static String TAG = "MyBDLocation";

	private static BMapManager mBMapMan = null;

	private MyBDMapManager(Context context) {
		mBMapMan = new BMapManager(context);
		mBMapMan.init(ThirdPartyUtils.mStrBaiDuMapKey, new MyBDMKGeneralListener() {
		});
	}

	public static BMapManager getInstance(Context context) {
		if (mBMapMan == null) {
			// The constructor assigns the static field as a side effect; the wrapper object itself
			// is discarded.
			new MyBDMapManager(context);
		}
		return mBMapMan;
	}

	public static void destroy() {
		if (mBMapMan != null) {
			mBMapMan.destroy();
			mBMapMan = null;
		}
	}
}
