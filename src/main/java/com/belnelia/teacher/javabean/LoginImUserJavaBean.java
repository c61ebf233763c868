/*
 * User record with username, type and uuid strings, long created and modified values, and an
 * activated flag that defaults to false.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class LoginImUserJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = -2455229648025315390L;
	public String username;
	public long created;
	public long modified;
	public String type;
	public boolean activated;
	public String uuid;
}
