package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 服务器返回的一条聊天记录（selectQuestionresApi 的 models）
 */
public class MyChatMsgBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 4061738273950726361L;

	public String qid;
	/** "txt" / "img" / "audio" */
	public String type;
	/** 1：学生发的；0：老师发的 */
	public int isStudent;
	/** 文本或图片、语音地址 */
	public String content;
	/** 发送时间（毫秒） */
	public Long createtime;
	/** 语音时长 */
	public int duration;
}
