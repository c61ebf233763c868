/*
 * Reports whether a service whose class name exactly equals the given name is in the
 * running-service list returned by ActivityManager.
 */
package com.belnelia.teacher.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceStautsUtils {

	/**
	 * 判断服务是否开启
	 */
	public static boolean isServiceRunning(Context context,
			String ServiceName) {
		ActivityManager myManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// At most 1000 running services are returned, so a service beyond that limit is not found.
		List<ActivityManager.RunningServiceInfo> runningService = myManager
				.getRunningServices(1000);
		for (int i = 0; i < runningService.size(); i++) {
			// The match is against the full class name, so the name passed in must include its
			// package.
			if (ServiceName.equals(runningService.get(i).service.getClassName())) {
				return true;
			}
		}
		return false;
	}

}
