/*
 * Holds the teacher search results: a status code and message, paging values and the list of
 * teacher entries.
 */
package com.belnelia.teacher.javabean.domain;

import java.util.List;

/**
 * 我的问答---搜索老师 列表
 * 
 * 
 */
public class searchTeacher {

    public String code;
    public String message;
    public Page page;
    public List<Models> models;

    /**
     * page
     * 
     * 
     */
    public class Page {
        public String rows; // 每页显示条数
        public String hadRow; // 第几页
        public String size;
    }

    /**
     * 老师列表
     * 
     * 
     */
    public class Models {
        public String icon; // #老师头像地址
        public String area; // 所属地区
        public String subject; // 老师擅长学科
        /**
         * An int, unlike the String points fields of the other teacher beans, so a non-numeric
         * value in the response cannot be held here.
         */
        public int points; // 老师积分
        public String monthly;
        public String gradePart;
        public String tid;
        public String school; // #就读学校
    }
}
