/*
 * Same name, status and value shape as the other option item beans.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class ShiJiItemJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = -6038336120065166274L;
	public String name;
	public int status;
	public String value;
}
