/*
 * Top-level container: a token string plus four nested beans for user, teacher, im and card, each
 * null until assigned.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class LoginJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 2238744800183855090L;
	public String token;
	public LoginUserJavaBean user;
	public LoginTeacherJavaBean teacher;
	public LoginImJavaBean im;
	public LoginCardJavaBean card;
}
