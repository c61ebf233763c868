/*
 * Holds a single int points value, defaulting to 0 until assigned.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class JoinVIPForTeacherJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 4180343834839874860L;
	public int points;
}
