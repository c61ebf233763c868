/*
 * One system message as public fields, collected by SystemMessageJavaBean in its messages list;
 * createTime reads 0 if never set.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 系统消息条目描写叙述
 */
public class SystemMessageItemJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = 7910051299590287589L;

    public int id;
    public int uid;
    public String title;
    public String content;
    public long createTime;
}
