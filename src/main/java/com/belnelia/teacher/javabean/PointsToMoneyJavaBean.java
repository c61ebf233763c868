/*
 * Holds one int points value, 0 until assigned, with no other state.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class PointsToMoneyJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = -504076412793373945L;
	public int points;
	
	
}
