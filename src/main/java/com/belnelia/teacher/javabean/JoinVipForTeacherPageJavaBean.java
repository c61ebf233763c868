/*
 * Five int fields: havePoints, plus plain and preference values for one and four months, each 0
 * until set.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class JoinVipForTeacherPageJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = -4093245619506852997L;
	public int havePoints;
	public int oneMonth;
	public int fourMonths;
	public int oneMonthPreference;
	public int fourMonthsPreference;
}
