/*
 * Turns a JSONObject into ContentValues for the tables, naming each column prefix plus JSON key.
 * Only keys that MyDBAdapter.isColumn recognizes are kept, so the result can go straight to
 * insert, update or updateLastLogin.
 */
package com.belnelia.teacher.entity.dbInfo;

import android.content.ContentValues;

import com.belnelia.teacher.entity.db.MyDBAdapter;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 把 JSON 的键值转成"前缀 + 键"的列值，只收表里确有的列。
 * "name" 不收：这些 JSON（称号信息）里的 name 是称号名称，调用者自己写进 levelName 列，不能覆盖 user_name。
 */
public class MyDbPutJsonUtils {

	private final JSONObject mJson;
	private final String mPrefix;

	public MyDbPutJsonUtils(JSONObject json, String prefix) {
		mJson = json;
		mPrefix = prefix;
	}

	public ContentValues getContentValues() {
		ContentValues values = new ContentValues();
		Iterator<String> keys = mJson.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			String column = mPrefix + key;
			// With prefix "user_", the key "level" maps to user_level and is kept, while an
			// unknown key such as "foo" is dropped silently.
			if ("name".equals(key) || !MyDBAdapter.isColumn(column)) {
				continue;
			}
			Object value = mJson.opt(key);
			if (value == null || value == JSONObject.NULL) {
				// Stored as SQL NULL, which MyDbGetUtils later reads as "" or -1.
				values.putNull(column);
			} else if (value instanceof Integer) {
				values.put(column, (Integer) value);
			} else if (value instanceof Long) {
				values.put(column, (Long) value);
			} else if (value instanceof Double) {
				values.put(column, (Double) value);
			} else if (value instanceof Boolean) {
				values.put(column, (Boolean) value);
			} else {
				// Strings, nested objects and arrays are stored as their text form.
				values.put(column, value.toString());
			}
		}
		return values;
	}
}
