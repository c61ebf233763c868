/*
 * Holds a list of MyLoadGradePartOneItemJavaBean entries in models, on top of the fields inherited
 * from MyBaseJavaBean.
 */
package com.belnelia.utils.json.myLoadJavaBean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class MyLoadGradePartOneJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = -6038336120065166274L;
	
	public List<MyLoadGradePartOneItemJavaBean> models;
}
