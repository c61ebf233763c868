/*
 * Bundles a teacher's TeacherDetailJavaBean with one TeacherCommentJavaBean; either may be null
 * until assigned, so readers check before use.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 老师描写叙述
 */
public class TeacherJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = -5769542441077280213L;

    public TeacherDetailJavaBean detail;
    public TeacherCommentJavaBean commentTeacher;
}
