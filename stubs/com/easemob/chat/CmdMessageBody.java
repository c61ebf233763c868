package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK 2.x command body (com.easemob.chat.CmdMessageBody):
 * a pass-through message carrying only an action name (attributes go on the message).
 */
public class CmdMessageBody extends MessageBody {
	private static final long serialVersionUID = 1L;
	public String action;

	public CmdMessageBody(String action) {
		this.action = action;
	}

	@Override
	public String toString() {
		return "cmd:\"" + action + "\"";
	}
}
