/*
 * Display data for the local chat party, the me-prefixed counterpart of ChatHeJavaBean.
 */
package com.belnelia.teacher.javabean.chat.item;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 我
 */
public class ChatMeJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = 5730828730555784162L;

    public String meIconUrl;
    public int meUuid;
    public String meNickName;
}
