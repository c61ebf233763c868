/*
 * Reads back rows written by MySaveChatMessageImpl and MyUpdateMessageImpl: the chat history of a
 * question, existence and read checks for single messages, and the question details kept in
 * MESSAGE. Each method opens its own MyDBAdapter, runs one of the parameterised queries held in
 * the constants, maps cursor columns onto a bean or flag, and closes the adapter. An SQLException
 * is printed and swallowed, so a failure looks like an empty list, false or an unfilled bean.
 * isChatMessageIdExist strips an id prefix up to the first underscore, the same way the
 * MyUpdateMessageImpl flag updates do.
 */
package com.belnelia.teacher.entity.dbInfo;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.belnelia.teacher.entity.db.MyDBAdapter;
import com.belnelia.teacher.javabean.domain.MsgExData;
import com.belnelia.teacher.javabean.domain.MyQuestionInfoBean;
import com.belnelia.teacher.javabean.domain.MyQuestionThfdInfoBean;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库查找数据
 */
public class MySearchImpl {
	
	/**
	 * Same text as SQLITE_SELECT_QUESTION_BY_QID, kept as its own constant for
	 * getQuestionImageByQid.
	 */
	public static final String SQLITE_SELECT_QUESTION_IMG_BY_QID = "select * from MESSAGE "
		+ "where message_Id = ? and message_userSelfId = ?";
	//根据问题id查看表中是否有本地数据（标题，语音等）
	public static final String SQLITE_SELECT_QUESTION_BY_QID = "select * from MESSAGE "
			+ "where message_Id = ? and message_userSelfId = ?";
	//根据问题id查找所有本地聊天信息
	public static final String SQLITE_SELECT_ALLRECORDS_BY_QID = "select * from MESSAGEALL " +
					"where record_tempLong1 = ? order by record_TimesTamp asc";
	
	/**
	 * Scoped to the owning user as well as the id, unlike SQLITE_SELECT_IS_READ_BY_MESSAGEID,
	 * which matches on record_Id alone.
	 */
	public static final String SQLITE_SELECT_CHAT_BY_MESSAGEID = "select * from MESSAGEALL "
			+ "where record_Id = ? and record_userSelfId = ?";
	
	//根据消息id查找是否已读
	public static final String SQLITE_SELECT_IS_READ_BY_MESSAGEID = "select record_IsRead from MESSAGEALL "
			+ "where record_Id = ? ";
	/**
	 * 数据库查找所有聊天数据
	 */
	public static List<MsgExData> getMsgByQid(Context context,int qid){
		// Rows come back oldest first by record_TimesTamp. On an SQLException the list built so
		// far, possibly empty, is returned.
		List<MsgExData> listMsgInfoList = new ArrayList<MsgExData>(); 
		try {
			MyDBAdapter mdb = new MyDBAdapter(context);
			mdb.open();
			Cursor cursor = mdb.search(SQLITE_SELECT_ALLRECORDS_BY_QID,
					new String[] {String.valueOf(qid)});
			while(cursor.moveToNext()){
				MsgExData msg = new MsgExData();
				msg.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				msg.setTeacherId(cursor.getString(cursor.getColumnIndex("record_MsgUserId")));
				// The message id is set from the qid argument rather than read from a column,
				// because every row matched record_tempLong1 = qid.
				msg.setMessageId(qid);
				msg.setType(cursor.getInt(cursor.getColumnIndex("record_Type")));
				msg.setIsReceive(cursor.getInt(cursor.getColumnIndex("record_IsReceive")));
				msg.setContent(cursor.getString(cursor.getColumnIndex("record_Text")));
				msg.setMyUrl(cursor.getString(cursor.getColumnIndex("record_LocalUri")));
				msg.setSendTime(cursor.getLong(cursor.getColumnIndex("record_TimesTamp")));
				// record_tempLong2 holds the voice length stored by the save methods.
				msg.setDuration(cursor.getInt(cursor.getColumnIndex("record_tempLong2")));
				msg.setmMsgId(cursor.getString(cursor.getColumnIndex("record_Id")));
				listMsgInfoList.add(msg);
			}
			cursor.close();
			mdb.close();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		return listMsgInfoList;
	};
	/**
	 * 判断收到的聊天消息是否已在本地数据库中
	 * @param messageId 聊天消息id
	 * @param userSelfId 自己的id
	 */
	public static boolean isChatMessageIdExist(Context context, String messageId, String userSelfId){
		boolean bool = false;
		// Drops everything up to and including the first underscore, so "ab_12_3" becomes "12_3".
		// An id with no underscore is used as is.
		if (messageId.contains("_")){
			messageId = messageId.substring(messageId.indexOf("_") + 1, messageId.length());
		}
		Cursor cursor;
		try {
			MyDBAdapter mdb = new MyDBAdapter(context);
			mdb.open();
			cursor = mdb.search(SQLITE_SELECT_CHAT_BY_MESSAGEID,
					new String[] { messageId, userSelfId });
			// Any matching row counts as existing.
			if (cursor.moveToFirst()){
				bool = true;
			}else {
				bool = false;
			}
			cursor.close();
			mdb.close();
		} catch (SQLException e1){
			e1.printStackTrace();
		}
		return bool;
	}
	/**
	 * 根据语音id查看是否已读
	 * @param messageId
	 * @return
	 */
	public static boolean getMsgIsRead(Context context, String messageId){
		boolean bool = false;
		try {
			MyDBAdapter mdb = new MyDBAdapter(context);
			mdb.open();
			Cursor cursor = mdb.search(SQLITE_SELECT_IS_READ_BY_MESSAGEID,
					new String[] {messageId});
			// Only the first matching row is read. A missing row and a zero value both give false;
			// any other value gives true. The id is used as given, with no underscore stripping.
			if (cursor.moveToNext()) {
				int read = cursor.getInt(cursor.getColumnIndex("record_IsRead"));
				bool = read == 0 ? false : true;
			}else {
				bool = false;
			}
			cursor.close();
			mdb.close();
		} catch (SQLException e1){
			e1.printStackTrace();
		}
		return bool;
	}
	
	
	
	
	/**
	 * 判断收到的问题消息是否已在本地数据库中
	 * @param messageId 问题任务id
	 * @param userSelfId 自己的id
	 */
	public static boolean isMessageIdExist(Context context, String messageId,
			String userSelfId) {
		boolean bool = false;
		Cursor cursor;
		try {
			MyDBAdapter mdb = new MyDBAdapter(context);
			mdb.open();
			cursor = mdb.search(SQLITE_SELECT_QUESTION_BY_QID,
					new String[] { messageId, userSelfId });
			// Mirrors isChatMessageIdExist but checks MESSAGE, with no id stripping.
			if (cursor.moveToFirst()) {
				bool = true;
			}else {
				bool = false;
			}
			cursor.close();
			mdb.close();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		return bool;
	}

	/**
	 * 根据收到的question_id获取图片信息
	 */
	public static MyQuestionInfoBean getQuestionImageByQid(Context context, String qid,
			String myselfId) {
		MyQuestionInfoBean myQuestionInfo = new MyQuestionInfoBean();
		MyDBAdapter mdb = null;
		Cursor cursor = null;
		try {
			mdb = new MyDBAdapter(context);
			mdb.open();
			cursor = mdb.search(SQLITE_SELECT_QUESTION_IMG_BY_QID,
					new String[] { qid, myselfId });
			// If several MESSAGE rows match, each one overwrites the bean, so the last row's
			// values are returned.
			while (cursor.moveToNext()) {
				// 从数据库中获取图片url及其他
				myQuestionInfo.qid = cursor.getString(cursor.getColumnIndex("message_Id"));
				// message_MsgUserId is written as a string by updataQuestion and parsed here. A
				// non-numeric value throws NumberFormatException, which is not caught.
				myQuestionInfo.stu_id = Integer.valueOf(cursor.getString(cursor.getColumnIndex("message_MsgUserId")).trim());
				myQuestionInfo.strTeaIcon = cursor.getString(cursor
						.getColumnIndex("message_HeadPicUrl"));
				myQuestionInfo.strTeaNickName = cursor.getString(cursor
						.getColumnIndex("message_MsgUserName"));
				myQuestionInfo.strStuIcon = cursor.getString(cursor
						.getColumnIndex("message_tempStr3"));
				myQuestionInfo.strStuNickName = cursor.getString(cursor
						.getColumnIndex("message_tempStr4"));
				myQuestionInfo.strContent = cursor.getString(cursor
						.getColumnIndex("message_Text"));
				myQuestionInfo.strPhoto = cursor.getString(cursor
						.getColumnIndex("message_tempStr1"));
				myQuestionInfo.strAudio = cursor.getString(cursor
						.getColumnIndex("message_tempStr2"));
			}
			cursor.close();
			MyLog.d(context, "aaaa_myQuestionInfo.stu_id = " + myQuestionInfo.stu_id);
			// When stu_id is still 0, for example because no MESSAGE row matched, the student id
			// is taken from the chat records instead.
			if (myQuestionInfo.stu_id == 0){
				// This query is not filtered by user and returns rows oldest first, so the loop
				// ends holding the record_MsgUserId of the newest chat record for this question.
				cursor = mdb.search(SQLITE_SELECT_ALLRECORDS_BY_QID,
						new String[] {qid});
				while (cursor.moveToNext()){
					// 从聊天记录中取出学生id存入bean
					myQuestionInfo.stu_id = Integer.valueOf(cursor.getString(cursor.getColumnIndex("record_MsgUserId")).trim());
				}
			}
			cursor.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			// The finally block closes the cursor and adapter on both the normal path and the
			// SQLException path.
			if (cursor != null) {
				cursor.close();
			}
			if (mdb != null) {
				mdb.close();
			}
		}

		if(myQuestionInfo == null){
			myQuestionInfo = null;
		}
		return myQuestionInfo;
	}
	
	/**
	 * 根据收到的question_id获取数据
	 */
	public static MyQuestionThfdInfoBean getQuestionThfdByQid(Context context, String qid,
			String myselfId) {
		// Reads the second set of question fields that updataQuestionThfd writes: message_tempStr5
		// to message_tempStr7 and message_tempLong1.
		MyQuestionThfdInfoBean myQuestionInfo = new MyQuestionThfdInfoBean();
		try {
			MyDBAdapter mdb = new MyDBAdapter(context);
			mdb.open();
			Cursor cursor = mdb.search(SQLITE_SELECT_QUESTION_BY_QID,
					new String[] { qid, myselfId });
			while (cursor.moveToNext()) {
				// 从数据库中获取图片url及其他
				myQuestionInfo.strContent = cursor.getString(cursor
						.getColumnIndex("message_tempStr5"));
				myQuestionInfo.strPhoto = cursor.getString(cursor
						.getColumnIndex("message_tempStr6"));
				myQuestionInfo.strAudio = cursor.getString(cursor
						.getColumnIndex("message_tempStr7"));
				myQuestionInfo.lsendTime = cursor.getLong(cursor
						.getColumnIndex("message_tempLong1"));
			}
			cursor.close();
			mdb.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Returns null instead of a bean when MyString.isEmptyStr holds for content, photo and
		// audio, which includes the case where no row matched. A send time alone does not keep the
		// bean.
		if (MyString.isEmptyStr(myQuestionInfo.strAudio)
				&& MyString.isEmptyStr(myQuestionInfo.strContent)
				&& MyString.isEmptyStr(myQuestionInfo.strPhoto)) {
			myQuestionInfo = null;
		}
		if(myQuestionInfo == null){
			myQuestionInfo = null;
		}
		return myQuestionInfo;
	}
	

}
