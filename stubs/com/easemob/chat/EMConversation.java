/*
 * Keeps one user's messages in the order added, behind synchronized methods; each received message
 * added raises the unread count until resetUnreadMsgCount zeroes it.
 */
package com.easemob.chat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Easemob chat SDK 2.x conversation (com.easemob.chat.EMConversation): the
 * messages exchanged with one user, oldest first, and the count of unread received ones.
 */
public class EMConversation implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String username;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private int unreadMsgCount = 0;

	EMConversation(String username) {
		this.username = username;
	}

	synchronized void addMessage(EMMessage message) {
		messages.add(message);
		if (message.direct == EMMessage.Direct.RECEIVE) {
			unreadMsgCount++;
		}
	}

	synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	public synchronized int getMsgCount() {
		return messages.size();
	}

	public synchronized EMMessage getMessage(int position) {
		return messages.get(position);
	}

	public synchronized EMMessage getMessage(String msgId) {
		for (EMMessage message : messages) {
			if (message.getMsgId().equals(msgId)) {
				return message;
			}
		}
		return null;
	}

	public synchronized void resetUnreadMsgCount() {
		unreadMsgCount = 0;
	}

	@Override
	public String toString() {
		return "conversation{" + username + ", " + getMsgCount() + " msgs, unread " + unreadMsgCount + "}";
	}
}
