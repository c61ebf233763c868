/*
 * Per-student item holding int ids, a path and a nick name.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * 我的班级  学生信息
 * 
 */
public class MyClassStudentDetailListItemJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = -3084629587829675647L;
	public int uid;
	public String path;
	public int studyId;
	public int classId;
	public String nickName;
	/**
	 * Explicitly false, which matches Java's default; no code here changes it.
	 */
	public boolean select = false;
}
