/*
 * Detailed record in three parallel groups, depict, analyze and answer, each with image, content
 * and audio strings, plus int ids, lookedNum and two long times.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class MyJinTiCoachJavaBean extends MyBaseJavaBean{

	private static final long serialVersionUID = -5608163214085097857L;
	public int id;
	public int classId;
	public int tid;
	public String depictImg;
	public String depictContent;
	public String depictAudio;
	public String analyzeImg;
	public String analyzeContent;
	public String analyzeAudio;
	public String answerImg;
	public String answerContent;
	public String answerAudio;
	public int lookedNum;
	public long createTime;
	public long updateTime;
	
	
}
