/*
 * Video payload held by ChatMsgJavaBean's video field: a URL and an int length that reads 0 when
 * unset.
 */
package com.belnelia.teacher.javabean.chat.item;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 视频格式
 */
public class ChatVideoJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = -6318390792083343281L;

    public String videoUrl;
    public int videoLength;
}
