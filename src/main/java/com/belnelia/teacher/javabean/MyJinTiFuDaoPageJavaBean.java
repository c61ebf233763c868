/*
 * Three int counters, rows, size and hadRow, all 0 until assigned.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class MyJinTiFuDaoPageJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = -9193957400596799869L;
	public int rows;
	public int size;
	public int hadRow;
}
