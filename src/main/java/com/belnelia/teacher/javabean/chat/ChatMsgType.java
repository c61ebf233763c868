package com.belnelia.teacher.javabean.chat;

/**
 * file describe: 消息类型
 */
public class ChatMsgType {
    /**
     * 文本类型
     */
    public static final int Msg_Text = 1;

    /**
     * 语音消息
     */
    public static final int Msg_Voice = 2;

    /**
     * 图片消息
     */
    public static final int Msg_Image = 3;

    /**
     * 视频
     */
    public static final int Msg_Video = 4;
}
