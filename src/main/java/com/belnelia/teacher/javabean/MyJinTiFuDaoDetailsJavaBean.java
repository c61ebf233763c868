/*
 * Wraps a single MyJinTiCoachJavaBean in coach, which is null until assigned.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class MyJinTiFuDaoDetailsJavaBean extends MyBaseJavaBean{

	private static final long serialVersionUID = -6732839288494666685L;
	public MyJinTiCoachJavaBean coach;
	
}
