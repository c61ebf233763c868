/*
 * Carries one int points value, 0 until assigned, with no behaviour of its own.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class DuiHuanXianJinJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = 9173770467871944306L;
	public int points;
}
