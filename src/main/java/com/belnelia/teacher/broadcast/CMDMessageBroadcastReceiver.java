/*
 * Base receiver for command messages. It looks the message up by its msgid extra, aborts an
 * ordered broadcast so lower-priority receivers never see it, then hands the message to the
 * subclass's sendOK.
 */
package com.belnelia.teacher.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * 环信透传(cmd)消息广播（有序广播，extras: "msgid"、"from"），消息按 msgid 向 EMChatManager 查。
 * 截断广播，使同一条 cmd 只由优先级最高的接收者处理一次。
 */
public abstract class CMDMessageBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		EMMessage message = EMChatManager.getInstance().getMessage(intent.getStringExtra("msgid"));
		if (isOrderedBroadcast()) {
			abortBroadcast();
		}
		// When no message matches the id, sendOK is not called.
		if (message != null) {
			sendOK(message);
		}
	}

	/** 收到一条 cmd 消息 */
	public abstract void sendOK(EMMessage message);
}
