/*
 * Holds a list of SubjectsJavaBean entries in the public field subjects, on top of the fields
 * inherited from MyBaseJavaBean.
 */
package com.belnelia.utils.json.myLoadJavaBean;

import com.belnelia.teacher.javabean.SubjectsJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class MyLoadDataSubjectJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = -6038336120065166274L;
	
	public List<SubjectsJavaBean> subjects;
}
