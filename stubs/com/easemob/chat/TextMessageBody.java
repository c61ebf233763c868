package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK 2.x text body (com.easemob.chat.TextMessageBody).
 */
public class TextMessageBody extends MessageBody {
	private static final long serialVersionUID = 1L;
	private String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "txt:\"" + message + "\"";
	}
}
