package com.belnelia.utils.httpbase.javabean;

import com.belnelia.utils.log.MyLog;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 解析接口返回的Json: synchronously, with Gson, into the type argument of the callback's class.
 */
public class MyBaseJavaBeanUtils {

	/** 返回为空或无法解析 */
	public static final int CODE_PARSE_ERROR = -1;

	private static final Gson mGson = new Gson();

	public static <T> void toMyBaseJavaBaseBean(String json, MyBaseJavaBeanCallBack<T> callBack) {
		T bean = null;
		String error = "返回数据为空";
		try {
			bean = mGson.fromJson(json, getBeanType(callBack.getClass()));
		} catch (Exception e) {
			error = "数据解析失败：" + e.getMessage();
			MyLog.e("MyBaseJavaBeanUtils", error);
		}
		if (bean == null) {
			callBack.onFailure(CODE_PARSE_ERROR, error);
		} else {
			callBack.onSuccess(bean);
		}
	}

	/**
	 * The T of "extends MyBaseJavaBeanCallBack<T>", looked up the superclass chain.
	 */
	private static Type getBeanType(Class<?> clazz) {
		while (clazz.getSuperclass() != MyBaseJavaBeanCallBack.class) {
			clazz = clazz.getSuperclass();
		}
		return ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[0];
	}
}
