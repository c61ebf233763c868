/*
 * Teacher list entry with ids, display strings, and int level, monthly and point values.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class OnLineTeacherItemJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = -4848945446821192067L;
	public int tid;
	public String icon;
	/**
	 * Starts empty rather than null, unlike the other strings in this class.
	 */
	public String nickName = "";
	public int subjectId;
	public String subject;
	public String gradePart;
	public int level;
	public String area;
	public String school;
	public int monthly;
	public int oneMonthPoints;
	public int oneMonthPreferencePoints;

}
