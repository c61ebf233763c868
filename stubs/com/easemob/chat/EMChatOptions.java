package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK 2.x options (com.easemob.chat.EMChatOptions).
 */
public class EMChatOptions {
	// 默认用扬声器播放语音（SDK 默认值）
	private boolean useSpeaker = true;

	public boolean getUseSpeaker() {
		return useSpeaker;
	}
}
