/*
 * Page info plus a models list of MyChatMsgBean entries; it declares Serializable directly.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.io.Serializable;
import java.util.List;

public class MyQuestionListDataBean extends MyBaseJavaBean implements Serializable {

	private static final long serialVersionUID = -840419083007188665L;
	public TeacherPageJavaBean page;
	public List<MyChatMsgBean> models;

}
