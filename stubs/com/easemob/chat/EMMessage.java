/*
 * Fixes a random UUID id and the creation time when the message is built, and takes its direction
 * from the factory used; getStringAttribute without a default throws EaseMobException for a
 * missing key.
 */
package com.easemob.chat;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.easemob.exceptions.EaseMobException;

/**
 * Stand-in for the Easemob chat SDK 2.x message (com.easemob.chat.EMMessage): id, time, sender,
 * receiver, one body and string attributes.
 */
public class EMMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	public enum Type {
		TXT, CMD
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public Direct direct;
	public boolean isDelivered = false;

	Type type;
	String from;
	String to;
	private final String msgId = UUID.randomUUID().toString();
	private final long msgTime = System.currentTimeMillis();
	private MessageBody body;
	private final Map<String, String> attributes = new HashMap<String, String>();

	private EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
	}

	/** 发送方：创建一条要发出的消息 */
	public static EMMessage createSendMessage(Type type) {
		return new EMMessage(type, Direct.SEND);
	}

	/** 对方发来的消息（启动程序与测试扮演对方时用），再用 setFrom 设发送者 */
	public static EMMessage createReceiveMessage(Type type) {
		return new EMMessage(type, Direct.RECEIVE);
	}

	public String getMsgId() {
		return msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	/** 接收者的用户名 */
	public void setReceipt(String to) {
		this.to = to;
	}

	/** 发送者的用户名 */
	public void setFrom(String from) {
		this.from = from;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}

	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public String getStringAttribute(String key) throws EaseMobException {
		if (!attributes.containsKey(key)) {
			throw new EaseMobException("attribute " + key + " not found");
		}
		return attributes.get(key);
	}

	public String getStringAttribute(String key, String defaultValue) {
		return attributes.containsKey(key) ? attributes.get(key) : defaultValue;
	}

	@Override
	public String toString() {
		return "msg{from:" + from + ", to:" + to + ", id:" + msgId + ", body:" + body + ", ext:" + attributes + "}";
	}
}
