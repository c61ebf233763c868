/*
 * Voice payload held by ChatMsgJavaBean's voice field: a URL and an int length that reads 0 when
 * unset.
 */
package com.belnelia.teacher.javabean.chat.item;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 语音格式
 */
public class ChatVoiceJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = 6104505328678273855L;

    public String voiceUrl;
    public int voiceLength;
}
