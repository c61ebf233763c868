package com.belnelia.teacher.javabean.domain;

/**
 * 上传给服务器的一条聊天记录，由 Gson 序列化成 {"list":[...]} 的元素，字段名即 JSON 键。
 */
public class ChatMsg2Server {

	/** 文本或图片、语音地址 */
	public String content;
	/** "txt" / "img" / "audio" */
	public String type;
	/** 1：学生；0：老师 */
	public int isStudent;
	public Long sendTime;
	public int duration;
	public String msgId;
}
