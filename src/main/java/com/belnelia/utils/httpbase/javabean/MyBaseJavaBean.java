package com.belnelia.utils.httpbase.javabean;

import java.io.Serializable;

/**
 * 接口返回数据的基类: every reply carries a code (1 = success) and a message.
 */
public class MyBaseJavaBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int code;
	public String message;
}
