/*
 * Teacher record of int ids and counters such as uid, masterId, schoolId, subjectId, star, monthly
 * and fansNum, plus three strings; numbers default to 0.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class LoginTeacherJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = -4355644563927786087L;
	public int uid;
	public int masterId;
	public int schoolId;
	public String identityCard;
	public String teacherCertification;
	public int subjectId;
	public String record;
	public int star;
	public int monthly;
	public int fansNum;
}
