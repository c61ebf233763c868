/*
 * Combines a classes record, two int counters and a list of MyClassStudentDetailListItemJavaBean
 * entries.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

/**
 * 我的班级
 * 
 */
public class MyClassDetailJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 6681957902005683907L;
	public TeacherClassDetailClassesJavaBean classes;
	public int coachNum;
	public int studyWeeklyReviewNum;
	/**
	 * Holds typed student items, whereas the list in MyClassDetailNewJavaBean holds plain strings.
	 */
	public List<MyClassStudentDetailListItemJavaBean> list;
	
}
