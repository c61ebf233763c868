/*
 * Updates existing rows in MESSAGE and MESSAGEALL: the people and icons of a question, its second
 * content set, and the listened and sent flags of chat records. Each method builds a
 * ContentValues, forms a where clause by wrapping the id in single quotes with embedded quotes
 * doubled, and runs the update through its own MyDBAdapter. An SQLException is printed and
 * swallowed. Nothing is inserted, so an id with no stored row changes nothing.
 */
package com.belnelia.teacher.entity.dbInfo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.belnelia.teacher.entity.db.MyDBAdapter;
import com.belnelia.teacher.javabean.domain.MyQuestionThfdInfoBean;

/**
 * 更新数据库数据
 */
public class MyUpdateMessageImpl {

	/**
	 * 更新MESSAGE表中问题
	 * @param context
	 * @param stu_icon
	 * @param stu_NickName
	 * @param qid
	 */
	public static void updataQuestion(Context context, String stu_id, String tea_icon,
			String tea_NickName, String stu_icon, String stu_NickName , String qid){
		try {
			ContentValues values = new ContentValues();
			// stu_id is stored as a string; getQuestionImageByQid later trims it and parses it as
			// an int.
			values.put("message_MsgUserId", stu_id);
			values.put("message_HeadPicUrl", tea_icon);
			values.put("message_MsgUserName", tea_NickName);
			values.put("message_tempStr3", stu_icon);
			values.put("message_tempStr4", stu_NickName);
			// 单引号转义，防止SQL注入
			String whereClause = "message_Id = '" + (qid == null ? null : qid.replace("'", "''")) + "'";
			MyDBAdapter mdb = new MyDBAdapter(context);
			mdb.open();
			mdb.update("MESSAGE", values, whereClause);
			mdb.close();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * 更新MESSAGE表中问题
	 * @param context
	 * @param myQuestionInfo 数据bean
	 * @param strTaskId 任务id
	 */
	public static void updataQuestionThfd(Context context, MyQuestionThfdInfoBean myQuestionInfo, String strTaskId){
		try {
			ContentValues values = new ContentValues();
			values.put("message_tempLong1", myQuestionInfo.lsendTime);
			values.put("message_tempStr5", myQuestionInfo.strContent);
			values.put("message_tempStr6", myQuestionInfo.strPhoto);
			values.put("message_tempStr7", myQuestionInfo.strAudio);
			// All four columns are written together. getQuestionThfdByQid reads them back and
			// treats the set as absent when content, photo and audio are all empty.
			String whereClause = "message_Id = '" + (strTaskId == null ? null : strTaskId.replace("'", "''")) + "'";
			MyDBAdapter mdb = new MyDBAdapter(context);
			mdb.open();
			mdb.update("MESSAGE", values, whereClause);
			mdb.close();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * 更新本地数据库语音是否已听
	 * @param bool
	 * @param messageId
	 */
	public static void updateIsListened(Context context, int bool, String messageId){
		// Uses the same underscore stripping as isChatMessageIdExist, so "ab_12" updates record_Id
		// "12". messageId must not be null, since this runs before the try.
		if (messageId.contains("_")){
			messageId = messageId.substring(messageId.indexOf("_") + 1, messageId.length());
		}
		try {
			ContentValues values = new ContentValues();
			// getMsgIsRead reads any non-zero value back as true.
			values.put("record_IsRead", bool);
			String whereClause = "record_Id = '" + messageId.replace("'", "''") + "'";
			MyDBAdapter mdb = new MyDBAdapter(context);
			mdb.open();
			mdb.update("MESSAGEALL", values, whereClause);
			mdb.close();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * 更新本地数据库语音是否发送成功
	 * @param bool
	 * @param messageId
	 */
	public static void updateIsSend(Context context, int bool, String messageId){
		// Uses the same stripping and quoting as updateIsListened, but sets record_IsSend instead.
		if (messageId.contains("_")){
			messageId = messageId.substring(messageId.indexOf("_") + 1, messageId.length());
		}
		try {
			ContentValues values = new ContentValues();
			values.put("record_IsSend", bool);
			String whereClause = "record_Id = '" + messageId.replace("'", "''") + "'";
			MyDBAdapter mdb = new MyDBAdapter(context);
			mdb.open();
			mdb.update("MESSAGEALL", values, whereClause);
			mdb.close();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
	}
}
