/*
 * Hands a received chat message JSON string to MyBaseJavaBeanUtils for conversion into a
 * ChatMsgJavaBean, with the outcome reported through an anonymous callback.
 */
package com.belnelia.teacher.javabean.chat.util;

import com.belnelia.teacher.javabean.chat.ChatMsgJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;

/**
 * 接收聊天消息的工具类
 *
 */
public class ReceiveChatMsgUtils {

    /**
     *
     * @param strMsgBody 接收的聊天消息的JSONString
     */
    public void onReceive(String strMsgBody) {
        MyBaseJavaBeanUtils
                .toMyBaseJavaBaseBean(strMsgBody, new MyBaseJavaBeanCallBack<ChatMsgJavaBean>() {
                    // Receives the bean converted from strMsgBody.
                    @Override
                    public void onSuccess(ChatMsgJavaBean data) {

                    }

                    // Receives an error code and text instead of a bean when conversion does not
                    // succeed.
                    @Override
                    public void onFailure(int errorCode, String errorString) {

                    }
                });
    }
}
