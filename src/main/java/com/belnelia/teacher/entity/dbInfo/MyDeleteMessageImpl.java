/*
 * Removes one question's stored chat records from the local database, opening and closing its own
 * MyDBAdapter.
 */
package com.belnelia.teacher.entity.dbInfo;

import android.content.Context;
import android.database.SQLException;

import com.belnelia.teacher.entity.db.MyDBAdapter;

/**
 * 删除数据库中的聊天记录
 */
public class MyDeleteMessageImpl {

	/**
	 * 删除一个问题的全部本地聊天记录（MESSAGEALL 中 record_tempLong1 = qid 的行）。
	 * 记录里师生双方的消息都按 qid 存，所以只按 qid 删；sid 的会话由调用者在环信里清掉。
	 */
	public static void deleteRecordByQid(Context context, String sid, String qid) {
		try {
			MyDBAdapter mdb = new MyDBAdapter(context);
			mdb.open();
			// record_tempLong1 is an INTEGER column, so SQLite converts numeric text such as "42"
			// before comparing it with the bound string.
			mdb.delete("MESSAGEALL", "record_tempLong1 = ?", new String[] { String.valueOf(qid) });
			mdb.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
