/*
 * Holds access_token, expires_in and statusCode, plus a nested LoginImUserJavaBean user that is
 * null until set.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class LoginImJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = -4355644563927786087L;
	public String access_token;
	public int expires_in;
	public LoginImUserJavaBean user;
	public int statusCode;
}
