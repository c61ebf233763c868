package com.easemob.chat;

import java.io.Serializable;

/**
 * Stand-in for the Easemob chat SDK 2.x message body base type (com.easemob.chat.MessageBody).
 */
public abstract class MessageBody implements Serializable {
	private static final long serialVersionUID = 1L;
}
