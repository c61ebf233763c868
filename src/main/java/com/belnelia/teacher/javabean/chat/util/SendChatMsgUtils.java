package com.belnelia.teacher.javabean.chat.util;

/**
 * 发送消息的工具类
 *
 */
public class SendChatMsgUtils {

    /**
     * @param strMsgBody 聊天消息
     */
    public SendChatMsgUtils(String strMsgBody) {
    }

}
