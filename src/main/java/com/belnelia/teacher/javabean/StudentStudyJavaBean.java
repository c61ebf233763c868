/*
 * Holds one study-partner record as public fields with no methods of its own, extending
 * MyBaseJavaBean. The time fields beginTime and endTime stay strings, so any parsing happens
 * elsewhere.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 学友关系JavaBean描写叙述
 */
public class StudentStudyJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = 3145375249137798018L;

    public String icon;
    public String nickName;
    public String info;
    public int attentionNum;
    public int askNum;
    public int isStudy;
    public int sex;
    public String area;
    public String grade;
    public String gradePart;
    public int level;
    public String levelName;
    public String beginTime;
    public String endTime;
}
