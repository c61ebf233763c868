/*
 * Gathers a question's locally stored chat history into upload records and posts question content
 * to the server. save2json4server reads the messages for a question id, maps text, voice and image
 * entries to ChatMsg2Server items, and stores its Context in the static mContext. The response
 * handler in sendQuestion2Server later reads that same mContext to look up the student, so
 * save2json4server must have run first with a usable context. On a success code the handler
 * updates the stored points, clears the student's chat conversation and broadcasts
 * "unreadmessage".
 */
package com.belnelia.teacher.utils.chat;

import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.belnelia.teacher.application.AppActivitysManager;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MySearchImpl;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.httpserver.MyApiUploadQuestionresAt;
import com.belnelia.teacher.javabean.chat.ChatMsgType;
import com.belnelia.teacher.javabean.domain.ChatMsg2Server;
import com.belnelia.teacher.javabean.domain.MsgExData;
import com.belnelia.teacher.javabean.domain.MyQuestionInfoBean;
import com.belnelia.utils.httpbase.MyHttpBaseResultCode;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Upload2ServerUtil {

    /**
     * Holds whichever Context the most recent save2json4server call passed in; it is shared by
     * every later call.
     */
    public static Context mContext;

    public static List<ChatMsg2Server> save2json4server(Context context, String qid){
        mContext = context;
        List<ChatMsg2Server> c2s = new ArrayList<ChatMsg2Server>();
        MsgExData message;
        // Messages come from the local database by question id, and qid must parse as an integer.
        List<MsgExData> chatList =MySearchImpl.getMsgByQid(mContext,Integer.valueOf(qid));
        for(int i= 0;i < chatList.size();i++){
            message = chatList.get(i);
            // Only text, voice and image messages are converted; any other type is skipped, so the
            // result can be shorter than chatList.
            switch (message.mType){
                case ChatMsgType.Msg_Text:
                    // (mIsReceive + 1) % 2 flips the 0/1 flag: a stored 1 gives isStudent 0, and a
                    // stored 0 gives 1. Text sends its content with duration 0.
                    c2s.add(save2json4server(message.mContent, "txt", (message.mIsReceive + 1) % 2, message.mSendTime, 0,message.mMsgId));
                    break;
                case ChatMsgType.Msg_Voice:
                    // Voice and image send the local url field instead of text; only voice carries
                    // the stored duration.
                    c2s.add(save2json4server(message.mMyUrl, "audio", (message.mIsReceive + 1) % 2, message.mSendTime, message.mDuration,message.mMsgId));
                    break;
                case ChatMsgType.Msg_Image:
                    c2s.add(save2json4server(message.mMyUrl, "img", (message.mIsReceive + 1) % 2, message.mSendTime, 0,message.mMsgId));
                    break;
            }
        }
        return c2s;
    }

    public static ChatMsg2Server save2json4server(String content,String type,int isStudent,Long sendTime, int duration,String msgId){
        ChatMsg2Server cms = new ChatMsg2Server();
        cms.content = content;
        cms.type = type;
        cms.isStudent = isStudent;
        cms.sendTime = sendTime;
        cms.duration = duration;
        cms.msgId = msgId;
        return cms;
    }

    public static void sendQuestion2Server(Context context,final String content,final String qid){
        // With a null content or qid the request is never made and no error is shown.
        if(content != null && qid != null) {
            new MyApiUploadQuestionresAt(context) {

                @Override
                protected void result(String resultStr) {
                    if(!MyString.isEmptyStr(resultStr)) {
                        try {
                            JSONObject reJsonObject = new JSONObject(resultStr);

                            // A missing "code" leaves -1, which falls into the default branch and
                            // shows the mapped error text.
                            int code = -1;
                            String message = "";
                            if(reJsonObject.has("code")){
                                code = reJsonObject.getInt("code");
                            }

                            if(reJsonObject.has("message")){
                                message = reJsonObject.getString("message");
                            }

                            switch (code) {
                                case 1:
                                    // Points are written only when the reply includes them; a
                                    // failed write shows a toast but does not stop the cleanup
                                    // below.
                                    if(reJsonObject.has("points")){
                                        int points = reJsonObject.getInt("points");
                                        MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
                                        if(myUserDbInfo.mySetUserInfoLastXueFen(points)){
                                            MyLog.i(this,"学分更新成功。");
                                        }else{
                                            MyToast.showToast("学分信息更新失败");
                                        }
                                    }

                                    /**
                                     * 当前的能匹配的最后的studentId
                                     */
                                    MyLog.d(this, "aaaa_qid = " + qid + ", uuid = " + MyAppLication.getUuId());
                                    // Uses the static mContext set by save2json4server, not the
                                    // context passed to this method; the returned record's stu_id
                                    // is used as the chat conversation id.
                                    MyQuestionInfoBean s = MySearchImpl.getQuestionImageByQid(Upload2ServerUtil.mContext, qid, MyAppLication.getUuId());
                                    //清空会话列表
                                    MyLog.d(this, "aaaa_上传成功，清除会话：" + String.valueOf(s.stu_id));
                                    // The unread count is reset before the conversation is
                                    // cleared; the broadcast that follows lets listeners refresh
                                    // their unread counts.
                                    EMChatManager.getInstance().getConversation(String.valueOf(s.stu_id)).resetUnreadMsgCount();
                                    EMChatManager.getInstance().clearConversation(String.valueOf(s.stu_id));
                                    MyLog.d(this, "aaaa_清除会话成功");

                                    //通知刷新未读消息
                                    Intent i = new Intent();
                                    i.setAction("unreadmessage");
                                    // The broadcast is sent through whichever activity is
                                    // currently on top.
                                    AppActivitysManager.getAppManager().currentActivity().sendBroadcast(i);

                                    break;
                                default:
                                    MyToast.showToast(MyHttpBaseResultCode.onCodeToMsg(code));
                            }
                            MyLog.d(this, "错误码：" + reJsonObject + "：" + message);
                        } catch (JSONException e) {
                            // A malformed reply is only printed, and the user sees nothing.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                protected Map<String, Object> getMapRequest() {
                    // The request carries the stored uuid and token, with the qid and content
                    // exactly as given.
                    Map<String,Object> map = new HashMap<String, Object>();
                    map.put("uuid", MyAppLication.getUuId());
                    map.put("token",MyAppLication.getToKen());
                    map.put("qid",qid);
                    map.put("content",content);
                    MyLog.i(this, "上传的聊天内容：" + map.toString());
                    return map;
                }

            }.execute("");

        }
    }

}
