/*
 * Holds one page of students awaiting a weekly review: models lists each student's study id, icon
 * and nick name, and page carries the paging counters.
 */
package com.belnelia.teacher.javabean.domain;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

/**
 * 我的学生（待一周点评）列表
 */
public class MyStudentListJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 5170226406511352270L;
	public List<user> models;
	public Page page;

	public static class Page {
		public int rows; // 每页显示条数
		public int hadRow; // 第几页
		public int size;
	}

	/** 学生 */
	public static class user {
		public int studyId;
		public String icon;
		public String nickName;
	}
}
