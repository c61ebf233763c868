/*
 * Holds a list of GradePartJavaBean entries in the public field models, on top of the fields
 * inherited from MyBaseJavaBean.
 */
package com.belnelia.utils.json.myLoadJavaBean;

import com.belnelia.teacher.javabean.GradePartJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class MyLoadGradePartJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = -6038336120065166274L;
	
	public List<GradePartJavaBean> models;
}
