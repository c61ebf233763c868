/*
 * Holds a String id and name and exposes them through getid and getname, which return the fields
 * unchanged.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class GradeJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = -6038336120065166274L;
	public String id;
	public String name;
	
	public String getid() {
		return id;
	}
	public String getname() {
		return name;
	}
	
}
