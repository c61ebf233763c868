/*
 * Holds the options list of QuJiItemJavaBean entries, null until assigned.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class QuJiJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = -6038336120065166274L;
	public List<QuJiItemJavaBean> options;
}
