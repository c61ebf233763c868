/*
 * Pairs its own MyJinTiFuDaoPageJavaBean with the coachs list, not the TeacherPageJavaBean and
 * models pair used elsewhere.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class MyJinTiFuDaoJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = 8111048687480605825L;
	public MyJinTiFuDaoPageJavaBean page;
	public List<MyJinTiFuDaoCoachsJavaBean> coachs;
}
