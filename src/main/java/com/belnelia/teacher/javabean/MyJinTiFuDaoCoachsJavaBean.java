/*
 * Summary entry with coachId, img, title and lookedNum; createTime is a String here, not a long.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class MyJinTiFuDaoCoachsJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 2142211220703312612L;
	public int coachId;
	public String img;
	public String title;
	public String createTime;
	public int lookedNum;
	
}
