/*
 * One followed-teacher entry as public fields, listed in VipTeacherJavaBean's models. Ids, points
 * and monthly are ints reading 0 when unset; names, places, school and endTime are strings.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 会员关注教师条目数据
 */
public class VipTeacherItemJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = 7910051299590287589L;

    public int tid;
    public int points;
    public int monthly;
    public String nickName;
    public String subject;
    public String area;
    public String icon;
    public String grade;
    public String gradePart;
    public String school;
    public String endTime;
    public int subjectId;
}
