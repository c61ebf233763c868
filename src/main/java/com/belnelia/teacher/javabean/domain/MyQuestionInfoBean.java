package com.belnelia.teacher.javabean.domain;

import java.io.Serializable;

/**
 * 我的问答界面的问题信息公用的JavaBean
 * 
 * 
 */
public class MyQuestionInfoBean implements Serializable {
    private static final long serialVersionUID = -4868516832578204424L;
    public String strStuNickName; // 学生昵称
    public String strContent; // 问题内容
    public String strStuIcon; // 学生头像
    public String strTeaIcon; // 老师头像
    public String strTeaNickName; // 老师昵称
    public String strPhoto; // 问答界面图片路径
    public String strAudio; // 音频文件路径
    /**
     * Primitive long, so 0 when never set.
     */
    public long sendTime; // 发送时间
    public int coachStatus;
    public String qid; // 问题id
    public int status; // 问题状态
    public int stu_id; // 学生id
    /**
     * Defaults to false; set true only for discounted-tutoring questions.
     */
    public boolean isThfd; // 是否是特惠辅导
}
