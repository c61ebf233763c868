/*
 * Paging counters shared by SystemMessageJavaBean and VipTeacherJavaBean as their page field; all
 * three ints read 0 when unset.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 老师Page
 */
public class TeacherPageJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = 1179368762685522544L;

    public int hadRow;
    public int rows;
    public int size;
}
