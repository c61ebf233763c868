/*
 * Holds a Context and a fixed action so callers can send an Intent carrying only that action; each
 * sendBC call sends it again.
 */
package com.belnelia.teacher.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * 发送一个只带 action 的应用内广播（如 "unreadsystemmessage"、"shuaxinquestionlist"）
 */
public class MySendBroadcast {

	private final String mAction;
	private final Context mContext;

	public MySendBroadcast(String action, Context context) {
		mAction = action;
		mContext = context;
	}

	public void sendBC() {
		mContext.sendBroadcast(new Intent(mAction));
	}
}
