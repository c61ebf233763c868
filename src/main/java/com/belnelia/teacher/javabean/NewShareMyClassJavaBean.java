/*
 * Holds one String studyDiscount, null until assigned, and no other state.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class NewShareMyClassJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 3145375249137798018L;
	public String studyDiscount;
}
