/*
 * Reads this app's version name and version code from the PackageManager, looking up the package
 * named by the given Context.
 */
package com.belnelia.teacher.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtils {
    /**
     * 获取App当前版本的名字
     */
    public static String getAppVersionName(Context context) {
        // Returned unchanged if the lookup throws, so callers get an empty string instead of an
        // exception.
        String versionname = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo packinfo = pm.getPackageInfo(context.getPackageName(), 0);
            // versionName can itself be null when the manifest declares none.
            versionname = packinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionname;
    }

    /**
     * 获取当前应用的版本号
     */
    public static int getAppVersionCode(Context context) {
        // Zero is returned when the lookup fails, which callers cannot tell apart from a real
        // version code of zero.
        int versioncode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo packageinfo = pm.getPackageInfo(context.getPackageName(), 0);
            versioncode = packageinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versioncode;
    }
}
