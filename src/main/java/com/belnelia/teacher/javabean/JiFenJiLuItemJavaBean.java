/*
 * Holds one record as two strings; time is a String here, not a long as in GiftItemJavaBean.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class JiFenJiLuItemJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = -4420299688802756745L;
	public String time;
	public String content;
}
