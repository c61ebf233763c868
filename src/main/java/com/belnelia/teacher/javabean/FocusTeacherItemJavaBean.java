/*
 * One list entry pairing the int ids tid and subjectId with five display strings, each null until
 * assigned.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class FocusTeacherItemJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 7910051299590287589L;
	public int tid;
	public int subjectId;
	public String subject;
	public String gradePart;
	public String icon;
	public String area;
	public String nickName;
}
