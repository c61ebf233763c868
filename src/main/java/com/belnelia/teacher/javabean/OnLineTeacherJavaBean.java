/*
 * Page info plus the models list of OnLineTeacherItemJavaBean entries, both null until set.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class OnLineTeacherJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = 4934665727543797707L;
	public TeacherPageJavaBean page;
	public List<OnLineTeacherItemJavaBean> models;

}
