/*
 * Groups a TeacherPageJavaBean of paging counters with a list of SystemMessageItemJavaBean
 * entries; both stay null until assigned.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

/**
 * file describe: 系统消息列表描写叙述
 */
public class SystemMessageJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = 8516014730944323438L;

    public TeacherPageJavaBean page;
    public List<SystemMessageItemJavaBean> messages;
}
