/*
 * Wraps only a list of QuJiItemJavaBean entries, options, which is null until assigned.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

/**
 * file describe: 教师名片
 */
public class TeacherCardInfoJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = -6038336120065166274L;

    public List<QuJiItemJavaBean> options;
}
