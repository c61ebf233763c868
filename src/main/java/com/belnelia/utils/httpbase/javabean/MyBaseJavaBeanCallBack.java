package com.belnelia.utils.httpbase.javabean;

/**
 * MyBaseJavaBeanUtils的回调; T is the bean type the reply is parsed into.
 */
public abstract class MyBaseJavaBeanCallBack<T> {

	/** 解析成功 (the bean's code still has to be checked) */
	public abstract void onSuccess(T data);

	/** 返回为空或无法解析 */
	public abstract void onFailure(int errorCode, String errorString);
}
