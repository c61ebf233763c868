/*
 * One comment record, nested in TeacherJavaBean as commentTeacher; its ids and counts are ints
 * that read 0 when unset, while sendTime stays a string.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 评论描写叙述
 */
public class TeacherCommentJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = 5334265225577882559L;

    public int id;
    public int qid;
    public int tid;
    public int uid;
    public int likes;
    public String content;
    public String nickName;
    public String sendTime;
    public int points;             //悬赏
}
