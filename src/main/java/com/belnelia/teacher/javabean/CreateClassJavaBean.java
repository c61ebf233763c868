/*
 * Plain holder of an int class id, a long over value and an int status, all 0 until set.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class CreateClassJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = 3145375249137798018L;
	public int classId;
	public long over;
	public int classStatus;
}
