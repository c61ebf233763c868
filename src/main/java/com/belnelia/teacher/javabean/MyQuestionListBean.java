/*
 * Wraps one MyQuestionThfdBean in coachModel and declares Serializable directly as well as
 * extending MyBaseJavaBean.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.io.Serializable;

public class MyQuestionListBean extends MyBaseJavaBean implements Serializable{

	private static final long serialVersionUID = -4868516832578204424L;

	public MyQuestionThfdBean coachModel;

}
