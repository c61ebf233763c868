/*
 * Image payload that ChatMsgJavaBean holds in its image field, with pixel sizes reading 0 when
 * unset.
 */
package com.belnelia.teacher.javabean.chat.item;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 消息图片格式
 */
public class ChatImageJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = 4390415187507838578L;

    public int imageWidth;
    public int imageHeight;
    public String imageUrl;
}
