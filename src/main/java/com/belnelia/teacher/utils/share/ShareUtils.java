/*
 * Shares plain text through the system ACTION_SEND chooser. The app name is the subject. The body
 * is the ShareItem's text or, without one, a line recommending the app. It also exposes a
 * UMSocialService instance through getContentService.
 */
package com.belnelia.teacher.utils.share;

import android.app.Activity;
import android.content.Intent;

import com.belnelia.teacher.R;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 分享：用系统的 ACTION_SEND 选择器分享文字；item 为空时分享本应用
 */
public class ShareUtils {
	private Activity mActivity;
	private ShareItem mShareItem;
	private UMSocialService mController = new UMSocialService();

	public ShareUtils(Activity activity, ShareItem shareItem) {
		mActivity = activity;
		mShareItem = shareItem;
	}

	/**
	 * 分享服务，onActivityResult 里用它取 SSO 回调
	 */
	public UMSocialService getContentService() {
		return mController;
	}

	/**
	 * 打开分享面板
	 */
	public void openShare() {
		String title = mActivity.getString(R.string.app_name);
		String content = "推荐你使用" + title;
		// mStrContent is package-private, and it is read directly because both classes share a
		// package.
		if (mShareItem != null) {
			content = mShareItem.mStrContent;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		// Wrapping the intent in a chooser shows the app list every time instead of a saved
		// default.
		mActivity.startActivity(Intent.createChooser(intent, "分享到"));
	}
}
