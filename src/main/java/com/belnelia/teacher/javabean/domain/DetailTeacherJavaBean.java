package com.belnelia.teacher.javabean.domain;

import java.util.List;

/**
 * 老师详情
 * 
 * 
 */
public class DetailTeacherJavaBean {
    public String message;
    /**
     * code is a String in this bean, not an int as in most others, so compare it as text.
     */
    public String code;
    public Detail detail; // 老师对象数据
    public List<TeachingStories> teachingStories; // 教学成绩
    /**
     * A single comment object, not a list, unlike teachingStories.
     */
    public CommentTeacher commentTeacher; // 学生评语

    /**
     * 老师对象数据
     * 
     * 
     */
    public class Detail {
        /**
         * Counts like likes and fansNum are strings and need parsing before arithmetic, which
         * throws NumberFormatException on non-numeric text.
         */
        public String likes; // 点赞数
        public String fansNum; // 粉丝数
        public String level; // 老师等级
        public String info; // #老师介绍
        public String onlieTime; // 在线时长
        public String answersNum; // 已回复问题数目
        public String area; // 老师地区
        public String sex; // 老师性别
        public String gradePart;
        public String nickName; // 老师姓名
        public String isHaveIdentityCard; // 是否有身份证认证
        public String isHaveTeacherCertification; // 是否有教师资格认证
        public String ofSchoolAge; // 教龄
        public String isHaveRecord; // 是否有学历认证
        /**
         * Flags such as this and isMonthly are strings "0" or "1"; test with equals("1"), not
         * numeric comparison.
         */
        public String isMyTeacher; // 是否是我的老师0：不是，1：是
        public String points; // #老师积分
        public String tid; // 老师id
        public String subject; // #老师擅长学科
        public String isMonthly; // 是否包月：0：不包月，1：包月
    }

    /**
     * 教学成绩
     * 
     * 
     */
    public class TeachingStories {
        public String remark; // 备注
        public String end; // 结束时间
        public String tid; // 老师id
        public String school; // 就读学校
        public String awards; // 获得成绩
        public String id; // id
        public String begin; // 开始时间
    }

    /**
     * 学生评语
     * 
     * 
     */
    public class CommentTeacher {
        public String content; // 评语内容
        public String likes; // 赞数
        public String qid; // 问题id
        public String uid; // 用户id
        public String nickName; // 学生昵称
        public String tid; // 老师id
        public String sendTime; // 评语时间
        public String points; // 老师积分
        public String id; // id
    }
}
