/*
 * Holds the response for the list of followed teachers: a status code and message, the teacher
 * entries in models, and a Page of paging values. Page and user are inner classes, so each
 * instance belongs to an enclosing ConcernedTeacherJavaBean.
 */
package com.belnelia.teacher.javabean.domain;

import java.util.List;

/**
 * 关注老师列表
 * 
 * 
 */
public class ConcernedTeacherJavaBean {
    private static final long serialVersionUID = -4868516832578204424L;
    public int code;
    public String message;
    public List<user> models;
    public Page page;

    /**
     * page
     * 
     * 
     */
    public class Page {
        public int rows; // 每页显示条数
        public int hadRow; // 第几页
        public int size;

    }

    /**
     * 已关注老师列表
     * 
     * 
     */
    public class user {
        public String tid;
        public String subjectId; // 科目id
        public String nickName; // 老师姓名
        public String icon; // #老师头像地址
        public String subject; // 老师擅长学科
        public String gradePart;
        public String area; // 所属地区
    }
}
