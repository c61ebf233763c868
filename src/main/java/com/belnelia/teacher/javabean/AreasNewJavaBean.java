/*
 * Mirrors the fields of AreasJavaBean, but id and aid are int here and default to 0, not null.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class AreasNewJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = -6038336120065166274L;
	public int id;
	public String name;
	public int aid;

}
