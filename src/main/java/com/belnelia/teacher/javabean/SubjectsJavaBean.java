/*
 * Pairs a subject name with its numeric subjectId, with nothing declared beyond what the
 * MyBaseJavaBean parent brings.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 科目描写叙述
 */
public class SubjectsJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = -6038336120065166274L;

    public String name;
    public int subjectId;
}
