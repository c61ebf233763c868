/*
 * Reads typed values from the cursor's current row by prefix plus key, so "user_" and "name" read
 * user_name. The caller positions and closes the cursor.
 */
package com.belnelia.teacher.entity.dbInfo;

import android.database.Cursor;

/**
 * 从游标当前行按"前缀 + 键"读列值；空值读成 ""（字符串）或 -1（数字），即未载入时的默认值。
 */
public class MyDbGetUtils {

	private Cursor mCursor;
	private final String mPrefix;

	public MyDbGetUtils(Cursor cursor, String prefix) {
		mCursor = cursor;
		mPrefix = prefix;
	}

	private int index(String key) {
		// A missing column throws IllegalArgumentException instead of yielding a default.
		return mCursor.getColumnIndexOrThrow(mPrefix + key);
	}

	public String getStrFromDb(String key) {
		String value = mCursor.getString(index(key));
		return value == null ? "" : value;
	}

	public long getLongFromDb(String key) {
		int i = index(key);
		// Only SQL NULL becomes -1, and a stored 0 reads as 0.
		return mCursor.isNull(i) ? -1 : mCursor.getLong(i);
	}

	public int getIntFromDb(String key) {
		int i = index(key);
		return mCursor.isNull(i) ? -1 : mCursor.getInt(i);
	}

	/** 只放开引用，游标由调用者关闭 */
	public void close() {
		mCursor = null;
	}
}
