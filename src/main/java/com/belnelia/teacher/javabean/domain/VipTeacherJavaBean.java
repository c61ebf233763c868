/*
 * Holds one page of online featured tutors: a status code and message, tutor entries in models,
 * and paging values in Page. Every tutor field is a String, including points, monthly price and
 * the monthly end time.
 */
package com.belnelia.teacher.javabean.domain;

import java.util.List;

/**
 * 在线红名导师
 * 
 * 
 */
public class VipTeacherJavaBean {
    private static final long serialVersionUID = -4868516832578204424L;
    public int code;
    public String message;
    public List<user> models;
    /**
     * Paging values are ints here, while searchTeacher keeps the same three as Strings.
     */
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
     * 老师列表
     * 
     * 
     */
    public class user {
        public String endTime; // 包月到期时间
        public String grade; // 填充---未晓
        public String subject; // 擅长学科
        public String icon; // 头像-
        public String tid; // 老师id
        public String monthly; // 月价
        public String school; // 就读学校
        public String subjectId; // 科目id
        public String gradePart; // 年级段--
        public String area; // 所属地区-
        public String points; // 积分
    }
}
