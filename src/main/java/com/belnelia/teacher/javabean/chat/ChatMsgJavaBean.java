package com.belnelia.teacher.javabean.chat;

import com.belnelia.teacher.javabean.chat.item.ChatImageJavaBean;
import com.belnelia.teacher.javabean.chat.item.ChatTextJavaBean;
import com.belnelia.teacher.javabean.chat.item.ChatVideoJavaBean;
import com.belnelia.teacher.javabean.chat.item.ChatVoiceJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 消息实体
 */
public class ChatMsgJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = 8587712378408839350L;

    public String id;
    public int meUuid;
    public int heUuid;
    public long time;
    /**
     * Read type against the ChatMsgType values 1 to 4. Each payload field below stays null until
     * set.
     */
    public int type;
    public int qid;
    public ChatTextJavaBean text;
    public ChatImageJavaBean image;
    public ChatVoiceJavaBean voice;
    public ChatVideoJavaBean video;
}
