/*
 * Inserts question rows into MESSAGE and chat rows into MESSAGEALL, each tagged with the current
 * user's id from MyAppLication.getUuId(). Each method builds a ContentValues, opens its own
 * MyDBAdapter, inserts one row and closes it. An SQLException is printed and swallowed, so callers
 * get no failure signal. The column layout matches what MySearchImpl reads back: record_tempLong1
 * holds the question id and record_tempLong2 the voice length.
 */
package com.belnelia.teacher.entity.dbInfo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.db.MyDBAdapter;
import com.belnelia.teacher.javabean.chat.ChatMsgJavaBean;

/**
 * 存储聊天到数据库
 */
public class MySaveChatMessageImpl {
	
	/**
	 * 存储问题到数据库
	 */
	public static void saveQuestion2DB(Context context, int id , String content,
			String fileName, String imgUrl) {
		// Only message_Id, the text and the two file fields are set here; the student and teacher
		// columns of the same row are filled later by MyUpdateMessageImpl.updataQuestion, keyed on
		// message_Id.
		try {
			ContentValues cv = new ContentValues();
			cv.put("message_userSelfId", MyAppLication.getUuId());
			cv.put("message_Id", id);
			cv.put("message_Text", content);
			// getQuestionImageByQid reads message_tempStr1 back as strPhoto and message_tempStr2
			// as strAudio.
			cv.put("message_tempStr1", fileName);
			cv.put("message_tempStr2", imgUrl);
			MyDBAdapter mdb = new MyDBAdapter(context);
			mdb.open();
			mdb.insert("MESSAGE", cv);
			mdb.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 存储聊天消息到数据库
	 */
	public static void save2DBChatMsg(Context context,String msgUserId,
			String strMsgUUId, int isReceive,int type, String strText, String voiceUrl, 
			long timesTamp,String record_Id, int voiceLength) {
		try {
			ContentValues cv = new ContentValues();
			cv.put("record_userSelfId", MyAppLication.getUuId());
			cv.put("record_MsgUserId", msgUserId);
			// strMsgUUId must parse as an int, so "105" stores 105. A non-numeric value throws
			// NumberFormatException, which the SQLException catch does not cover.
			cv.put("record_tempLong1", Integer.valueOf(strMsgUUId).intValue());
			cv.put("record_IsReceive", isReceive);
			cv.put("record_Type", type);
			cv.put("record_Text", strText);
			cv.put("record_LocalUri", voiceUrl);
			cv.put("record_TimesTamp", timesTamp);
			cv.put("record_tempLong2", voiceLength);
			cv.put("record_Id", record_Id);
			MyDBAdapter mdb = new MyDBAdapter(context);
			mdb.open();
			mdb.insert("MESSAGEALL", cv);
			mdb.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 数据库操作，存储接收到的聊天数据
	 * @param chatMsgJavaBean
	 * @param isRecive 记录为接收还是发送的数据
	 */
	public static void save2DBChatMsgByBean(Context context, ChatMsgJavaBean chatMsgJavaBean,
			 int isRecive) {
		try {
			ContentValues cv = new ContentValues();
			cv.put("record_userSelfId", MyAppLication.getUuId());
			cv.put("record_MsgUserId", Integer.valueOf(chatMsgJavaBean.meUuid));
			cv.put("record_Id", chatMsgJavaBean.id);
			cv.put("record_IsReceive", isRecive);
			cv.put("record_Type", chatMsgJavaBean.type);
			cv.put("record_TimesTamp", chatMsgJavaBean.time);
			// qid and meUuid must parse as ints for the same reason. qid becomes the
			// record_tempLong1 key that getMsgByQid filters on.
			cv.put("record_tempLong1", Integer.valueOf(chatMsgJavaBean.qid));
			// Null or empty text leaves record_Text unset rather than storing an empty string.
			if(chatMsgJavaBean.text != null){
				if(chatMsgJavaBean.text.content != null && !chatMsgJavaBean.text.content.equals("")){
					cv.put("record_Text", chatMsgJavaBean.text.content);
				}
			}
			if(chatMsgJavaBean.image != null){
				if(chatMsgJavaBean.image.imageUrl != null){
					if(!chatMsgJavaBean.image.imageUrl.equals("")){
						cv.put("record_LocalUri", chatMsgJavaBean.image.imageUrl);
						cv.put("record_ImageHeight", chatMsgJavaBean.image.imageHeight);
						cv.put("record_ImageWidth", chatMsgJavaBean.image.imageWidth);
					}
				}
			}
			// This check runs after the image one, so when a bean carries both an image and a
			// voice URL, the voice URL overwrites record_LocalUri.
			if(chatMsgJavaBean.voice != null){
				if(chatMsgJavaBean.voice.voiceUrl != null){
					if(!chatMsgJavaBean.voice.voiceUrl.equals("")){
						cv.put("record_LocalUri", chatMsgJavaBean.voice.voiceUrl);
						cv.put("record_tempLong2", chatMsgJavaBean.voice.voiceLength);
					}
				}
			}
			MyDBAdapter mdb = new MyDBAdapter(context);
			mdb.open();
			mdb.insert("MESSAGEALL", cv);
			mdb.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
}
