/*
 * Same shape as QuJiItemJavaBean: name, an int status and value, with no behaviour.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class ShengJiItemJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = -6038336120065166274L;
	public String name;
	public int status;
	public String value;
}
