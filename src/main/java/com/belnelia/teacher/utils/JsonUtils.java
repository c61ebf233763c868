/*
 * Each helper parses a JSON object string with org.json and reads one top-level field. Both catch
 * JSONException, print it and return a default value instead of failing.
 */
package com.belnelia.teacher.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析json工具类
 * 
 */
public class JsonUtils {

	/**
	 * 取出json中的message字段，解析失败时返回null
	 */
	public static String JsonObjectParser(String jsonObjectStr) {
		JSONObject jsonObject = null;
		String dataString = null;
		try {
			// If the text is not a JSON object or has no "message" member, JSONException is caught
			// and null is returned.
			jsonObject = new JSONObject(jsonObjectStr);
			dataString = (String) jsonObject.get("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return dataString;
	}

	/**
	 * 取出json中的code字段，解析失败时返回0
	 */
	public static int JsonObjectCode(String jsonObjectStr) {
		JSONObject jsonObject = null;
		// code stays 0 when parsing fails or "code" is absent, so callers cannot tell a missing
		// code from a real 0.
		int code = 0;
		try {
			jsonObject = new JSONObject(jsonObjectStr);
			code = (Integer) jsonObject.get("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return code;
	}
}
