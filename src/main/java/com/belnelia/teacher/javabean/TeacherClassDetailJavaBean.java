/*
 * Combines a TeacherClassDetailClassesJavaBean for the class with a list of
 * TeacherClassDetailListItemJavaBean entries; both fields start null.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

/**
 * file describe: 向申请班级的学生数据
 */
public class TeacherClassDetailJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = 6681957902005683907L;

    public TeacherClassDetailClassesJavaBean classes;
    public List<TeacherClassDetailListItemJavaBean> list;
}
