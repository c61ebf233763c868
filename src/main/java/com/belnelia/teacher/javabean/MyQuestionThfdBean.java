/*
 * Carries a MyCoach record and an imgs list of strings; both the outer class and MyCoach implement
 * Serializable.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.io.Serializable;
import java.util.List;

public class MyQuestionThfdBean extends MyBaseJavaBean implements Serializable {

	private static final long serialVersionUID = 7910051299590287589L;

	/**
	 * MyCoach is a non-static inner class, so every instance must be created through an enclosing
	 * MyQuestionThfdBean.
	 */
	public class MyCoach implements Serializable {

		private static final long serialVersionUID = -738045601389854234L;

		public int qid;
		public int tid;
		public String content;
		public String audio;
		public long createTime;
		public int sid;
		public int classId;
		public int studyId;

	}

	public MyCoach coach;
	public List<String> imgs;
}
