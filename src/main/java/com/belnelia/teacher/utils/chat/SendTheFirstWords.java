/*
 * Sends one prompt text to one chat partner through the Easemob chat SDK, and stores it in the
 * local chat database once delivery succeeds. The text is not sent bare. It is wrapped in a
 * ChatMsgJavaBean together with the message id, question id, both user ids and the send time, and
 * the bean's JSON becomes the message body.
 */
package com.belnelia.teacher.utils.chat;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MySaveChatMessageImpl;
import com.belnelia.teacher.javabean.chat.ChatMsgJavaBean;
import com.belnelia.teacher.javabean.chat.ChatMsgType;
import com.belnelia.teacher.javabean.chat.item.ChatTextJavaBean;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.toast.MyToast;

/**
 * 发送提示语
 */
public class SendTheFirstWords {

    public static void sendTheFirstText(final Context context,int toChatName, final String content,String qid){
        // A null content throws here; an empty one sends nothing and reports nothing.
        if(content.length() > 0) {
            //创建一条文本消息
            final ChatMsgJavaBean mChatMsgJavaBean = new ChatMsgJavaBean();
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            mChatMsgJavaBean.id = message.getMsgId();
            // qid and the stored user id must be decimal integer strings, or Integer.valueOf
            // throws NumberFormatException before anything is sent.
            mChatMsgJavaBean.qid = Integer.valueOf(qid);
            mChatMsgJavaBean.type = ChatMsgType.Msg_Text;
            mChatMsgJavaBean.meUuid = Integer.valueOf(MyAppLication.getUuId());
            mChatMsgJavaBean.heUuid = toChatName;
            ChatTextJavaBean text = new ChatTextJavaBean();
            text.content = content;
            mChatMsgJavaBean.text = text;
            // The bean takes its id and time from the SDK message, so the stored record matches
            // what was sent.
            mChatMsgJavaBean.time = message.getMsgTime();
            Gson gson = new Gson();
            String chat4server = gson.toJson(mChatMsgJavaBean);
            //创建消息的文字内容体
            TextMessageBody txtBody = new TextMessageBody(chat4server);
            message.addBody(txtBody);
            //设置消息的接收者
            message.setReceipt(String.valueOf(toChatName));
            //发送消息
            EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

                @Override
                public void onSuccess() {
                    MyLog.d(this, message.toString());
                    //发送成功
                    MySaveChatMessageImpl.save2DBChatMsgByBean(context,mChatMsgJavaBean,MyConstant.RECORD_IS_SEND);
                }

                @Override
                public void onError(int i, String s) {
                    MyToast.showToast("提示语发送失败");
                }

                @Override
                public void onProgress(int i, String s) {
                }

            });
        }
    }
}
