/*
 * Holds a question-and-answer detail response: a status code and message, the question itself, the
 * student and teacher names and icons, and the list of pages that make up the exchange. Question,
 * Information and Page are inner (non-static) classes, so each instance holds a hidden reference
 * to its enclosing ChatDetailJavaBean, and Java serialization writes that enclosing object too.
 */
package com.belnelia.teacher.javabean.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 问答详情
 * 
 * 
 */
public class ChatDetailJavaBean implements Serializable {
    /**
     * Fixed version id checked when a serialized instance is read back; changing it makes earlier
     * serialized data unreadable.
     */
    private static final long serialVersionUID = -4868516832578204424L;
    public int code;
    public String message;
    public Question question;
    public Information information;
    public List<Page> pages;

    /**
     * 问题
     * 
     * 
     */
    public class Question implements Serializable {
        public String content;
        public String qid;
        public String audio;
        public String photo;
        public String grade;
        public String time;
        public String uid;
        public String tid;
        public String gradePart;
        public String status;
        public String thumb;

    }

    /**
     * 学生&老师信息
     * 
     * 
     */
    public class Information implements Serializable {
        public String stuNickName;
        public String stuIcon;
        public String teaNickName;
        public String teaIcon;
    }

    /**
     * 页面信息
     * 
     * 
     */
    public class Page implements Serializable {
        public String id;
        public long createtime;
        public String questionId;
        public String content;
        public String type;
        public String file;
        public String thumb;
        public int isStudent;
    }
}
