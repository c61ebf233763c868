/*
 * Page info plus the models list of MonthlyTasksItemJavaBean entries, both null until set.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class MonthlyTasksJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = -3062970752252317132L;
	public TeacherPageJavaBean page;
	public List<MonthlyTasksItemJavaBean> models;
}
