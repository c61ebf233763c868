/*
 * An in-memory chat service for one signed-in user. sendMessage stores the message in the
 * recipient's conversation. deliver and deliverAck bring in the other party's messages and acks
 * and announce them as ordered broadcasts. Those broadcasts are queued until setAppInited runs.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.easemob.EMCallBack;

/**
 * Stand-in for the Easemob chat SDK 2.x chat manager (com.easemob.chat.EMChatManager): an in-memory
 * chat service for the signed-in user. Callbacks run on a worker thread. Messages from the other
 * party come in through deliver(...) and delivery acks through deliverAck(...): both are announced
 * as ordered broadcasts with the String extras "msgid" and "from" (receivers look the message up
 * with getMessage(msgid)), held back until EMChat.setAppInited() as the SDK does.
 */
public class EMChatManager {
	private static final String TAG = "EMChatManager";
	/** 登录失败：用户名或密码为空 */
	public static final int ERROR_INVALID_USER_OR_PASSWORD = -1005;
	/** 未登录时发消息 */
	public static final int ERROR_NOT_LOGGED_IN = -1001;

	private static final EMChatManager instance = new EMChatManager();

	private Context appContext = null;
	private boolean appInited = false;
	private boolean debugMode = false;
	private String currentUser = null;
	private final EMChatOptions chatOptions = new EMChatOptions();
	private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
	/** 所有已知消息（含不进会话的 cmd 消息），按 msgId 查 */
	private final Map<String, EMMessage> messagesById = new HashMap<String, EMMessage>();
	/** setAppInited 之前到达的广播 */
	private final List<Intent> pendingBroadcasts = new ArrayList<Intent>();

	private EMChatManager() {
	}

	public static EMChatManager getInstance() {
		return instance;
	}

	/** EMChat.init 传入应用 Context，用于发广播 */
	synchronized void init(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	synchronized void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	/** EMChat.setAppInited：应用已注册好接收者，放出积压的广播 */
	void setAppInited() {
		List<Intent> toSend;
		synchronized (this) {
			appInited = true;
			if (appContext == null) {
				return;
			}
			toSend = new ArrayList<Intent>(pendingBroadcasts);
			pendingBroadcasts.clear();
		}
		for (Intent intent : toSend) {
			appContext.sendOrderedBroadcast(intent, null);
		}
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg." + packageName();
	}

	public String getDeliveryAckMessageBroadcastAction() {
		return "easemob.deliverymsg." + packageName();
	}

	public String getCmdMessageBroadcastAction() {
		return "easemob.cmdmsg." + packageName();
	}

	private String packageName() {
		return appContext == null ? "" : appContext.getPackageName();
	}

	public EMChatOptions getChatOptions() {
		return chatOptions;
	}

	/**
	 * Any non-empty username and password succeed and nothing is sent to a server. The Easemob
	 * SDK, by contrast, checks the credentials with its server before calling onSuccess.
	 */
	public void login(final String username, final String password, final EMCallBack callback) {
		runInBackground(new Runnable() {
			public void run() {
				if (username == null || username.length() == 0 || password == null || password.length() == 0) {
					callback.onError(ERROR_INVALID_USER_OR_PASSWORD, "invalid user or password");
					return;
				}
				synchronized (EMChatManager.this) {
					currentUser = username;
				}
				callback.onSuccess();
			}
		});
	}

	/** 退出登录：内存中的会话随之卸载 */
	public void logout(final EMCallBack callback) {
		synchronized (this) {
			currentUser = null;
			conversations.clear();
			messagesById.clear();
		}
		runInBackground(new Runnable() {
			public void run() {
				if (callback != null) {
					callback.onSuccess();
				}
			}
		});
	}

	public synchronized String getCurrentUser() {
		return currentUser;
	}

	/** 发出消息：已登录时马上存入接收者的会话（同 SDK），再在后台回调成功；未登录时回调失败 */
	public void sendMessage(final EMMessage message, final EMCallBack callback) {
		final boolean sent;
		synchronized (this) {
			message.direct = EMMessage.Direct.SEND;
			sent = currentUser != null;
			if (sent) {
				message.from = currentUser;
				store(message.to, message);
			}
		}
		runInBackground(new Runnable() {
			public void run() {
				if (sent) {
					callback.onSuccess();
				} else {
					callback.onError(ERROR_NOT_LOGGED_IN, "not logged in");
				}
			}
		});
	}

	/**
	 * 对方发来一条消息（启动程序与测试扮演对方时用）：消息用 EMMessage.createReceiveMessage 创建并
	 * setFrom。文本消息存入发送者的会话；cmd 消息（CmdMessageBody）同 SDK 一样不进会话，只能按 id 查到。
	 * 随后以有序广播通知（新消息或 cmd 的 action），extras 为 "msgid" 和 "from"。
	 */
	public void deliver(EMMessage message) {
		Intent intent;
		synchronized (this) {
			message.direct = EMMessage.Direct.RECEIVE;
			message.to = currentUser;
			if (message.getBody() instanceof CmdMessageBody) {
				messagesById.put(message.getMsgId(), message);
				intent = new Intent(getCmdMessageBroadcastAction());
			} else {
				store(message.from, message);
				intent = new Intent(getNewMessageBroadcastAction());
			}
		}
		announce(intent, message.getMsgId(), message.from);
	}

	/** 对方确认已收到我方的消息 msgId（from 为对方用户名）：标为已交付并以有序广播通知 */
	public void deliverAck(String msgId, String from) {
		synchronized (this) {
			EMMessage message = messagesById.get(msgId);
			if (message != null) {
				message.isDelivered = true;
			}
		}
		announce(new Intent(getDeliveryAckMessageBroadcastAction()), msgId, from);
	}

	private void announce(Intent intent, String msgId, String from) {
		intent.putExtra("msgid", msgId);
		intent.putExtra("from", from);
		if (debugMode) {
			Log.d(TAG, intent.getAction() + " msgid:" + msgId + " from:" + from);
		}
		synchronized (this) {
			if (!appInited || appContext == null) {
				pendingBroadcasts.add(intent);
				return;
			}
		}
		appContext.sendOrderedBroadcast(intent, null);
	}

	private void store(String username, EMMessage message) {
		getConversation(username).addMessage(message);
		messagesById.put(message.getMsgId(), message);
	}

	/** 与某用户的会话，没有则新建（从不返回 null） */
	public synchronized EMConversation getConversation(String username) {
		EMConversation conversation = conversations.get(username);
		if (conversation == null) {
			conversation = new EMConversation(username);
			conversations.put(username, conversation);
		}
		return conversation;
	}

	/** 删除与某用户的本地会话及其消息 */
	public synchronized boolean clearConversation(String username) {
		EMConversation conversation = conversations.remove(username);
		if (conversation == null) {
			return false;
		}
		for (EMMessage message : conversation.getAllMessages()) {
			messagesById.remove(message.getMsgId());
		}
		return true;
	}

	public synchronized EMMessage getMessage(String msgId) {
		return messagesById.get(msgId);
	}

	private static void runInBackground(Runnable runnable) {
		new Thread(runnable, TAG).start();
	}
}
