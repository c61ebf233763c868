/*
 * Base receiver for delivery acknowledgements. It aborts an ordered broadcast so only the
 * highest-priority receiver handles it, then passes the msgid and from extras to the subclass's
 * sendOK.
 */
package com.belnelia.teacher.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 环信消息已送达广播（有序广播，extras: "msgid"、"from"）
 */
public abstract class DeliveryAckMessageBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (isOrderedBroadcast()) {
			abortBroadcast();
		}
		// Unlike the command receiver, this calls sendOK even when the extras are missing, passing
		// null for each.
		sendOK(intent.getStringExtra("msgid"), intent.getStringExtra("from"));
	}

	/**
	 * @param msgid 已送达的消息 id
	 * @param from 对方用户名（会话名）
	 */
	public abstract void sendOK(String msgid, String from);
}
