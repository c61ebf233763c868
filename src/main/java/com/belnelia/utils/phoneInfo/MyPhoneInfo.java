package com.belnelia.utils.phoneInfo;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 手机信息: screen size in px and the app version, filled by every base activity.
 */
public class MyPhoneInfo {

	/** 屏幕宽度 px */
	public static int mIntKuangDu = 0;
	/** 屏幕高度 px */
	public static int mIntGaoDu = 0;
	/** 软件版本号 (versionName as a number, e.g. 1.0) */
	public static double mDoubleRuanJianBanBenHao = 0;

	public static void getMyPhoneInfo(Context context, Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		mIntKuangDu = dm.widthPixels;
		mIntGaoDu = dm.heightPixels;
		try {
			String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			mDoubleRuanJianBanBenHao = Double.parseDouble(versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
