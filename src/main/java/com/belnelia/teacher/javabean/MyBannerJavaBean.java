/*
 * Wraps only the models list of MyBannerModelsJavaBean, with no page field unlike the other list
 * beans.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class MyBannerJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = 904285848749398812L;
	public List<MyBannerModelsJavaBean> models;

}
