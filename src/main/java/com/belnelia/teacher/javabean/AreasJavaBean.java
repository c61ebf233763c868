/*
 * Holds three public String fields, id, name and aid, each null until set, with no logic of its
 * own.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class AreasJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = -6038336120065166274L;
	public String id;
	public String name;
	public String aid;

}
