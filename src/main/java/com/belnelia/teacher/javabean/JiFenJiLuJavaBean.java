/*
 * Page info plus the models list of JiFenJiLuItemJavaBean records, both null until assigned.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class JiFenJiLuJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = -1663255047710625076L;
	public TeacherPageJavaBean page;
	public List<JiFenJiLuItemJavaBean> models;
}
