/*
 * Text payload that ChatMsgJavaBean holds in its text field; content is null until set.
 */
package com.belnelia.teacher.javabean.chat.item;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 文本格式
 */
public class ChatTextJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = 4675129944394019514L;

    public String content;
}
