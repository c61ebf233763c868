/*
 * Converts chat messages between three forms. Messages in an EMConversation become ChatMsg2Server
 * upload records. Server records, given as MyChatMsgBean lists or a JSONArray, become MsgExData
 * objects or database rows. A received message whose body is JSON text is parsed and stored.
 * Server data names the kind "txt", "img" or "audio" and marks the sender with isStudent, while
 * local data uses ChatMsgType codes and an isReceive value computed as (isStudent + 1) % 2. The
 * static mContext is overwritten by each database method and is read later by the save callback.
 */
package com.belnelia.teacher.utils;

import android.content.Context;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MySaveChatMessageImpl;
import com.belnelia.teacher.entity.dbInfo.MyUpdateMessageImpl;
import com.belnelia.teacher.javabean.MyChatMsgBean;
import com.belnelia.teacher.javabean.chat.ChatMsgJavaBean;
import com.belnelia.teacher.javabean.chat.ChatMsgType;
import com.belnelia.teacher.javabean.domain.ChatMsg2Server;
import com.belnelia.teacher.javabean.domain.MsgExData;
import com.belnelia.teacher.utils.chat.MyConstant;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.upyun.UpYunStrings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveChatInfoUtil {

	public static List<EMMessage> local_conversation = new ArrayList<EMMessage>();
	private static Context mContext;

	public static List<ChatMsg2Server> save2json4server(
			EMConversation emConversation) {

		List<ChatMsg2Server> msgs = new ArrayList<ChatMsg2Server>();

		// Messages are read by index from 0 to getMsgCount() - 1, in the conversation's own order.
		for (int i = 0; i < emConversation.getMsgCount(); i++) {
			EMMessage message = emConversation.getMessage(i);
			// If the type attribute cannot be read, the value stays -1, no case matches, and the
			// message is left out of the result.
			int myself_type = -1;
			try {
				myself_type = Integer.valueOf(message
						.getStringAttribute("myself_key_for_chat_message_type"));
			} catch (EaseMobException e) {
				e.printStackTrace();
			}
			switch (myself_type) {

			// 文本消息
			case MyConstant.RECORD_TYPE_CODE_TXT:
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				String txt = txtBody.getMessage();

				// Sent messages are recorded with isStudent 1 and received ones with 0.
				if (message.direct == EMMessage.Direct.SEND) {
					msgs.add(SaveChatInfoUtil.save2json4server(txt, "txt", 1,
							message.getMsgTime(), 0));
				} else {

					msgs.add(SaveChatInfoUtil.save2json4server(txt, "txt", 0,
							message.getMsgTime(), 0));
				}

				break;

			// 图片消息
			case MyConstant.RECORD_TYPE_CODE_IMAGE:

				String fileUrl = null;
				try {
					fileUrl = message
							.getStringAttribute("myself_key_for_chat_message_url");
				} catch (EaseMobException e1) {
					e1.printStackTrace();
				}
				if (message.direct == EMMessage.Direct.SEND) {

					// The stored attribute is a relative path; the image host prefix is put in
					// front to make the full address.
					msgs.add(SaveChatInfoUtil.save2json4server(
							UpYunStrings.getImageAddressHead() + fileUrl, "img",
							1, message.getMsgTime(), 0));

				} else {

					msgs.add(SaveChatInfoUtil.save2json4server(
							UpYunStrings.getImageAddressHead() + fileUrl, "img",
							0, message.getMsgTime(), 0));
				}

				break;

			// 语音消息
			case MyConstant.RECORD_TYPE_CODE_VOICE:

				String fileUrl1 = null;
				int duration = 0;
				try {
					fileUrl1 = message
							.getStringAttribute("myself_key_for_chat_message_url");
					// duration is kept as a string attribute and parsed here; if reading the URL
					// throws first, duration stays 0.
					duration = Integer
							.valueOf(message
									.getStringAttribute("myself_key_for_chat_audio_duration"));
				} catch (EaseMobException e) {
					e.printStackTrace();
				}

				if (message.direct == EMMessage.Direct.SEND) {

					msgs.add(SaveChatInfoUtil
							.save2json4server(
									UpYunStrings.getAudioAddressHead()
											+ fileUrl1, "audio", 1,
									message.getMsgTime(), duration));
				} else {

					msgs.add(SaveChatInfoUtil
							.save2json4server(
									UpYunStrings.getAudioAddressHead()
											+ fileUrl1, "audio", 0,
									message.getMsgTime(), duration));
				}

				break;

			}

		}
		return msgs;

	}

	/**
	 * @param contenttxt
	 *            内容
	 * @param typetxt
	 *            类型："txt“ 或者 "img" 或者 "audio"
	 * @param isStudenttxt
	 *            是否是学生 ；1：是的；0：不是
	 * @param createttxt
	 *            发送时间
	 * @param durationtxt
	 *            录音时间的长度
	 */
	public static ChatMsg2Server save2json4server(String contenttxt,
			String typetxt, int isStudenttxt, Long createttxt, int durationtxt) {

		// Copies the arguments straight into the fields without checking them.
		ChatMsg2Server cms = new ChatMsg2Server();

		cms.content = contenttxt;
		cms.type = typetxt;
		cms.isStudent = isStudenttxt;
		cms.sendTime = createttxt;
		cms.duration = durationtxt;

		return cms;
	}

	/**
	 * Every MsgExData built here gets the same msgid and the current user's uuid as teacher id.
	 */
	public static List<MsgExData> analyzeMsg(int msgid,
			List<MyChatMsgBean> msgBeans) {

		List<MsgExData> lists = new ArrayList<MsgExData>();

		for (MyChatMsgBean cmb : msgBeans) {

			MsgExData med = new MsgExData();
			med.setTeacherId(MyAppLication.getUuId());

			// 1：文本，2：语音，3：图片
			int myType = -1;
			if (cmb.type.equals("txt")) {
				myType = ChatMsgType.Msg_Text;
			} else if (cmb.type.equals("img")) {
				myType = ChatMsgType.Msg_Image;
			} else if (cmb.type.equals("audio")) {
				myType = ChatMsgType.Msg_Voice;
			}

			med.setMessageId(msgid);
			med.setType(myType);
			// Flips the flag: isStudent 1 gives isReceive 0, and isStudent 0 gives isReceive 1.
			med.setIsReceive((cmb.isStudent + 1) % 2);
			med.setContent(cmb.content);
			// For images and audio the content string is the file address, so it is stored as both
			// content and URL.
			med.setMyUrl(cmb.content);
			med.setSendTime(cmb.createtime);
			med.setDuration(cmb.duration);
			med.setmMsgId(null);
			lists.add(med);

		}

		return lists;

	}

	/**
	 * 构造发数据库聊天表
	 * 
	 */
	public static void buildTable4ChatHistory(Context context, String tid,
			JSONArray jsonArray) {

		// Stored in the static field, which the last caller to set it shares with
		// saveMessage2Sqlite.
		mContext = context;
		for (int i = 0; i < jsonArray.length(); i++) {

			String qid = null;
			// Any member missing from the object keeps its default here: null strings, -1 codes
			// and 0 times.
			int isReceive = -1;
			int type = -1;
			String content = null;
			String url = null;
			long sendTime = 0;
			long duration = 0;
			try {

				// A JSONException stops reading at the failing member, but the row is still saved
				// below with the values read so far; for example, if "createtime" is not a number,
				// isStudent, qid, duration and type all keep their defaults.
				JSONObject jobject = (JSONObject) jsonArray.get(i);

				if (jobject.has("content")) {
					content = jobject.getString("content");
					url = jobject.getString("content");
				}
				if (jobject.has("createtime")) {
					sendTime = jobject.getLong("createtime");
				}
				if (jobject.has("isStudent")) {
					// Same flip as in analyzeMsg: isStudent 1 becomes isReceive 0.
					isReceive = (jobject.getInt("isStudent") + 1) % 2;
				}
				if (jobject.has("qid")) {
					qid = jobject.getString("qid");
				}
				if (jobject.has("duration")) {
					duration = jobject.getInt("duration");
				}

				if (jobject.has("type")) {
					String typetxt = jobject.getString("type");
					if (typetxt.equals("txt")) {
						type = ChatMsgType.Msg_Text;
					} else if (typetxt.equals("img")) {
						type = ChatMsgType.Msg_Image;
					} else if (typetxt.equals("audio")) {
						type = ChatMsgType.Msg_Voice;
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// duration was read as an int and widened to long, so narrowing it back to int loses
			// nothing.
			MySaveChatMessageImpl.save2DBChatMsg(mContext, tid, qid, isReceive,
					type, content, url, sendTime, null, (int) duration);
		}

	}

	/**
	 * 存聊天记录到数据库
	 * 
	 */
	public static void saveMessage2Sqlite(Context context, String msgId) {

		mContext = context;
		MyLog.i(context, msgId);
		// The message body is cast to a text body whose text is JSON, which is then bound to
		// ChatMsgJavaBean.
		EMMessage message = EMChatManager.getInstance().getMessage(msgId);

		TextMessageBody txtBody = (TextMessageBody) message.getBody();
		String text = txtBody.getMessage();

		final String msgId2 = msgId;
		MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(text,
				new MyBaseJavaBeanCallBack<ChatMsgJavaBean>() {

					@Override
					public void onSuccess(ChatMsgJavaBean data) {
						if (data.id == null) {

							// Without an id in the bean, the part of msgId after the first
							// underscore is used, so "a_b_c" becomes "b_c"; a msgId with no
							// underscore is used whole.
							String id = msgId2;
							if (id.contains("_")) {
								id = id.substring(id.indexOf("_") + 1,
										id.length());
							}
							data.id = id;

						}
						MySaveChatMessageImpl.save2DBChatMsgByBean(mContext,
								data, MyConstant.RECORD_IS_RECEIVE);
					}

					@Override
					public void onFailure(int statusCode, String errorMsg) {

					}
				});

		// Runs after toMyBaseJavaBaseBean returns and does not depend on the callback's outcome.
		MyUpdateMessageImpl.updateIsListened(mContext, 0, msgId);
	}

}
