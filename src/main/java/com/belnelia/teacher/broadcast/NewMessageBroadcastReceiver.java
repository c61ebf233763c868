/*
 * Base receiver for new-message broadcasts. It saves the message named by the msgid extra to the
 * local database, aborts an ordered broadcast, then calls the subclass's sendOK with no arguments.
 */
package com.belnelia.teacher.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belnelia.teacher.utils.SaveChatInfoUtil;

/**
 * 环信新消息广播（有序广播，extras: "msgid"、"from"）。
 * 优先级最高的接收者把消息存进本地数据库、截断广播，再回调 sendOK；
 * 这样聊天界面（6）在时由它处理，否则由栈里某个界面（3）处理，消息只存一次。
 */
public abstract class NewMessageBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String msgid = intent.getStringExtra("msgid");
		// A null msgid skips the save, but sendOK still runs.
		if (msgid != null) {
			SaveChatInfoUtil.saveMessage2Sqlite(context, msgid);
		}
		if (isOrderedBroadcast()) {
			abortBroadcast();
		}
		sendOK();
	}

	/** 收到消息并处理完毕 */
	public abstract void sendOK();
}
