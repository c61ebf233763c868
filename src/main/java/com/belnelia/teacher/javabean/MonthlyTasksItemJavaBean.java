/*
 * One entry holding int ids, a nick name, a long createTime and a list of image strings.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class MonthlyTasksItemJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 355409211552423280L;
	public int id;
	public int sid;
	public int studyId;
	public int tid;
	/**
	 * Starts as an empty string, so content is non-null until something assigns null to it.
	 */
	public String content = "";
	public List<String> imgs;
	public String nickName;
	public long createTime;
	
}
