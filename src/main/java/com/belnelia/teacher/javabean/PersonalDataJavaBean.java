/*
 * Bundles areas as AreasJavaBean, models as GradePartJavaBean, a teacher record and a UserJavaBean
 * user, each null until set.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class PersonalDataJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 3145375249137798018L;
	public List<AreasJavaBean> areas;
	public List<GradePartJavaBean> models;
	public PersonalDataTeacherJavaBean teacher;
	public UserJavaBean user;
	
	
}
