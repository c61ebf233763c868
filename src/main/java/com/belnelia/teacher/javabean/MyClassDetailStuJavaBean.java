/*
 * Class record paired with a list of MyClassStudentJavaBean entries, without the two counters of
 * MyClassDetailJavaBean.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class MyClassDetailStuJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 7470540431473212501L;
	public TeacherClassDetailClassesJavaBean classes;
	public List<MyClassStudentJavaBean> list;
}
