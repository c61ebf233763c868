/*
 * Holds a single int points value, 0 until assigned, and nothing else.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class GetGiftJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = -504076412793373945L;
	public int points;
	
	
}
