/*
 * Groups GradeJavaBean entries in list under a String id and name; its three getters hand back the
 * fields directly.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.ArrayList;

public class GradePartJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = -6038336120065166274L;
	public String id;
	public String name;
	
	public ArrayList<GradeJavaBean> list;
	
	public String getname() {
		return name;
	}
	
	/**
	 * Returns the stored list itself, so a caller's edits change this bean's list; it is null if
	 * never set.
	 */
	public ArrayList<GradeJavaBean> getList(){
		return list;
	}
	
	public String getId(){
		return id;
	}

}
