/*
 * Starts a Baidu LocationClient and stops it on the first callback. For a GPS, network, cache or
 * offline fix, it stores the city, latitude and longitude as strings in MyBDLocationInfo, then
 * calls hasLocation. Any other result returns silently and stores nothing.
 */
package com.belnelia.utils.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 百度定位：定位一次，结果存入 MyBDLocationInfo，再交给 hasLocation
 */
public abstract class MyGetBDLocation {
	private Context mContext;
	private LocationClient mLocationClient = null;

	public MyGetBDLocation(Context context) {
		mContext = context;
	}

	/**
	 * 定位成功（主线程）
	 */
	public abstract void hasLocation(BDLocation location);

	public void startBaiduLocation() {
		mLocationClient = new LocationClient(mContext);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// The client is stopped before the check, so a single callback ends the request
				// even when the result is unusable.
				mLocationClient.stop();
				if (location == null
						|| (location.getLocType() != BDLocation.TypeGpsLocation
						&& location.getLocType() != BDLocation.TypeNetWorkLocation
						&& location.getLocType() != BDLocation.TypeCacheLocation
						&& location.getLocType() != BDLocation.TypeOffLineLocation)) {
					return;
				}
				MyBDLocationInfo.mStrShi = location.getCity();
				MyBDLocationInfo.mStrLatitude = String.valueOf(location.getLatitude());
				MyBDLocationInfo.mStrLongitude = String.valueOf(location.getLongitude());
				hasLocation(location);
			}
		});
		mLocationClient.start();
	}
}
