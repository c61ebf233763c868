/*
 * Wraps one StudentStudyJavaBean in model, which stays null until assigned.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class StudentDetailJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 3145375249137798018L;
	public StudentStudyJavaBean model;
	
}
