/*
 * Builds and posts an expanded-text notification from the title, content, icon and Intent given to
 * the constructor; sendNotification does all the work. Every call uses the same notification id,
 * so each new notification replaces the previous one instead of stacking. Tapping the notification
 * opens the stored Intent, or MainTabActivity when none was given. The post time of the last
 * notification is kept in the static mFirstTime.
 */
package com.belnelia.teacher.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

import com.belnelia.teacher.activity.main.MainTabActivity;

public class MyNotificationUtil {

	private Context mContext;

	private String mStrTitle;
	private String mStrContent;
	private int mIntIcon;
	private Intent mIntent;

	public MyNotificationUtil(Context context, String title, String content,
			int imgId, Intent intent) {
		this.mContext = context;
		this.mStrTitle = title;
		this.mStrContent = content;
		this.mIntIcon = imgId;
		this.mIntent = intent;
	}

	/**
	 * notify with an id that is already showing replaces that notification, so this instance only
	 * ever shows one at a time.
	 */
	private final int NOTIFICATION_ID = 0x01;
	private Bitmap icon;
	private NotificationManager manager;

   /**
    * Static, so it holds the timestamp of the most recent notification sent by any instance.
    */
   public static long mFirstTime=0;
	@SuppressWarnings("deprecation")
	public void sendNotification() {
		// 获取状态通知栏管理
		manager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// When the notification is expanded, the big-text style shows the full content text under
		// the title.
		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		bigTextStyle.setBigContentTitle(mStrTitle) // 标题
				.setSummaryText(mStrTitle)// 摘要
				.bigText(mStrContent);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
		// DEFAULT_ALL turns on sound, vibration and lights.
		Notification notification = builder.setLargeIcon(icon)
				// 设置下拉列表中的图标(大图标)
				.setSmallIcon(mIntIcon)
				// 设置状态栏内的小图标
				.setTicker(mStrContent)
				// 设置状态栏的显示的信息
				.setContentInfo(mStrContent)
				.setContentTitle(mStrTitle)
				// 设置标题
				.setContentText(mStrContent)
				// 消息内容
				.setStyle(bigTextStyle).setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL).getNotification();
				
		// 设置点击通知栏跳转Intent

		if (mIntent == null) {
			// The default is written back into the field, so later calls on this instance reuse
			// it.
			mIntent = new Intent(mContext, MainTabActivity.class);
		}

		// With request code 0 and FLAG_UPDATE_CURRENT, an existing PendingIntent for an equal
		// Intent is reused with its extras replaced.
		PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0,
				mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// The PendingIntent is set on the built Notification itself because the builder chain sets
		// no content intent.
		notification.contentIntent = pendingIntent;
		// when is the timestamp in milliseconds that the builder stamped on the notification.
		mFirstTime =notification.when;
		// This adds auto-cancel to the flags the builder set.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// 发送该通知
		manager.notify(NOTIFICATION_ID, notification);
	}
}
