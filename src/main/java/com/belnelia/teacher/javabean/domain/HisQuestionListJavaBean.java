/*
 * Holds one page of the history question list: a status code and message, question entries in
 * models, and paging values in Page.
 */
package com.belnelia.teacher.javabean.domain;

import java.util.List;

/**
 * 我的问答---历史问题 列表
 * 
 * 
 */
public class HisQuestionListJavaBean {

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
     * 问答数据
     * 
     * 
     */
    public class user {
        public String grade;
        public String qid;
        /**
         * Boxed Long rather than long, so it stays null when the response carries no time, unlike
         * the primitive fields of Page.
         */
        public Long time; // 时间
        public String area;
        public String gradePart;
        public String subject; // 科目--
        public String nickName; // 姓名--
        public String points; // 老师积分--评分
        public String monthly; // 价格
        public String thumb; // 第一张图地址--
    }
}
