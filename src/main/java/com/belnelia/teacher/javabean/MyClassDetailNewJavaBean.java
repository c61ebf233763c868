/*
 * Same fields as MyClassDetailJavaBean, except that list is a List of String rather than typed
 * student entries.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

/**
 * 我的班级
 * 
 */
public class MyClassDetailNewJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 3283434320759802341L;
	public TeacherClassDetailClassesJavaBean classes;
	public int coachNum;
	public int studyWeeklyReviewNum;
	public List<String> list;
	
}
