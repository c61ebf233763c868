/*
 * Pairs a TeacherPageJavaBean of paging counters with the models list of VipTeacherItemJavaBean
 * entries; both start null.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

/**
 * file describe: 会员关注教师列表
 */
public class VipTeacherJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = 8516014730944323438L;

    public TeacherPageJavaBean page;
    public List<VipTeacherItemJavaBean> models;
}
