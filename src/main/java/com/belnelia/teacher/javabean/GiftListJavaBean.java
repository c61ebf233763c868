/*
 * Page info plus the models list of GiftItemJavaBean entries, in the same page-and-models shape as
 * the other list beans.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class GiftListJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = -6467572660672297453L;
	public TeacherPageJavaBean page;
	public List<GiftItemJavaBean> models;
}
