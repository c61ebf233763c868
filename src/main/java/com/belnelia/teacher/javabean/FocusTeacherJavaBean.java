/*
 * Pairs a TeacherPageJavaBean page with the models list of FocusTeacherItemJavaBean entries; both
 * stay null until set.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class FocusTeacherJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 1357646493330967920L;
	public TeacherPageJavaBean page;
	public List<FocusTeacherItemJavaBean> models;
}
