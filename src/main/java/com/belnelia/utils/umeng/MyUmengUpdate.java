/*
 * Constructing an instance starts a version check through MyApiCheckVersionAt; both update
 * callbacks open the same dialog. The form of the dialog depends only on the static
 * mIntUpdateType: 1 makes it non-cancelable with the update button alone, and any other value adds
 * a dismiss button. The update button opens the store page for this package, or toasts if no app
 * handles that link.
 */
package com.belnelia.utils.umeng;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.belnelia.teacher.httpserver.MyApiCheckVersionAt;
import com.belnelia.utils.toast.MyToast;

/**
 * 检查更新：向服务器查版本（MyApiCheckVersionAt），有新版本时提示更新，强制更新时不能取消；
 * 更新即打开应用市场里本应用的页面。
 */
public class MyUmengUpdate {
	/** 正在检查更新 */
	public static boolean mBoolIsUpdating = false;
	/** 0 普通更新，1 强制更新 */
	public static int mIntUpdateType = 0;

	private Context mContext;

	/**
	 * @param isManual 手动检查（显示"已是最新版本"的提示）
	 */
	public MyUmengUpdate(Context context, final boolean isManual) {
		mContext = context;
		new MyApiCheckVersionAt(context) {
			@Override
			protected boolean isShowToast() {
				// Passes isManual through, so MyApiCheckVersionAt's own toasts appear only for a
				// manual check.
				return isManual;
			}

			@Override
			protected void update() {
				showUpdateDialog();
			}

			@Override
			protected void updateCompel() {
				showUpdateDialog();
			}

			@Override
			protected void result(String result) {
				// 检查结束（成功或失败），允许再次检查
				mBoolIsUpdating = false;
				super.result(result);
			}
		}.execute("");
	}

	private void showUpdateDialog() {
		// Both update() and updateCompel() reach here, so this field alone decides whether the
		// dialog can be dismissed.
		boolean compel = mIntUpdateType == 1;
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
				.setTitle("发现新版本")
				.setMessage(compel ? "当前版本已停用，请更新后使用" : "是否现在更新？")
				.setCancelable(!compel)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openMarket();
					}
				});
		if (!compel) {
			builder.setNegativeButton("以后再说", null);
		}
		builder.show();
	}

	private void openMarket() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName()));
		// NEW_TASK lets startActivity work when mContext is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			mContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			MyToast.showToast("没有找到应用市场");
		}
	}
}
