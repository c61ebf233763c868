/*
 * Holds one page of the teacher's own questions. models lists each question with its qid, status,
 * coaching status, type, the asker's icon, nick name and time. page carries the paging counters.
 * The two getters return the status fields unchanged.
 */
package com.belnelia.teacher.javabean.domain;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

/**
 * 我的问答列表（selectQuestionsForMineApi）
 */
public class QuestionListJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = -1794215938645093427L;
	public List<user> models;
	public Page page;

	public static class Page {
		public int rows; // 每页显示条数
		public int hadRow; // 第几页
		public int size;
	}

	/** 一个问题 */
	public static class user {
		public String qid;
		/** 0-6：1 待回复，2 解题中，3-5 已解决，6 作废 */
		public int status;
		/** 题后辅导：1 待辅导，2/3 已辅导 */
		public int coachStatus;
		/** "VIP" 或其它 */
		public String type;
		public String icon;
		public String nickName;
		public long time; // 毫秒

		public int getStatus() {
			return status;
		}

		public int getCoachStatus() {
			return coachStatus;
		}
	}
}
