/*
 * An option entry: name and value strings with an int status that defaults to 0.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class QuJiItemJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = -6038336120065166274L;
	public String name;
	public int status;
	public String value;
}
