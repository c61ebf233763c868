/*
 * Student entry: int sid and studyId, plus nickName, icon, gradePart and grade as strings, each
 * null until set.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class MyClassStudentJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 438947133142159118L;
	public int sid;
	public int studyId;
	public String nickName;
	public String icon;
	public String gradePart;
	public String grade;
}
