/*
 * Carries a single int points value, which reads 0 until assigned.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class ChongZhiJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = 4233279825203173888L;
	public int points;
}
