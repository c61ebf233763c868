/*
 * Teacher profile data as public fields only, nested in TeacherJavaBean as detail. Counts, ids and
 * the yes/no flags are ints, so any value never assigned reads 0, while sex, area and onlineTime
 * are kept as strings.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 教师the base information
 */
public class TeacherDetailJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = 5208517601960710015L;

    public String icon;
    public int tid;               //老师id
    public String nickName;
    public int level;
    public String story;
    public String area;
    public String sex;
    public String info;           //个性签名
    public int fansNum;
    public int points;            //可悬赏金币
    public int answersNum;        //回答提问的数量
    public String subject;
    public String gradePart;
    public int likes;             //总获赞数

    /**
     * Like the flag fields further down, an int rather than a boolean, so callers compare it
     * against numeric codes.
     */
    public int isMonthly;

    public int ofSchoolAge;

    /**
     * 是不是你的老师
     */
    public int isMyTeacher;

    /**
     * 该老师是否添加了名片
     */
    public int isHaveIdentityCard;

    /**
     * 该老师是否有上课记录
     */
    public int isHaveRecord;

    /**
     * 该老师是否具有老师资质
     */
    public int isHaveTeacherCertification;

    /**
     * 科目id
     */
    public int subjectId;

    /**
     * 该老师的上线时间
     */
    public String onlineTime;
}
