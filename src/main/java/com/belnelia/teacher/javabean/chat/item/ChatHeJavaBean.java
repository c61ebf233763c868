/*
 * Display data for the other chat party: icon URL, uuid and nickname, mirroring ChatMeJavaBean's
 * fields with a he prefix.
 */
package com.belnelia.teacher.javabean.chat.item;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe:他
 */
public class ChatHeJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = 5730828730555784162L;

    public String heIconUrl;
    public int heUuid;
    public String heNickName;
}
