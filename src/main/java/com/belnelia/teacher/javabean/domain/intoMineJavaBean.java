/*
 * Holds the student summary fetched on entering the Mine screen: status code, message, points,
 * icon address and a nested level object.
 */
package com.belnelia.teacher.javabean.domain;

import java.io.Serializable;

/**
 * 进入我的---获取学生信息的公用关联bean
 * 
 * 
 */
public class intoMineJavaBean implements Serializable {
    public int code;
    public String message;
    public String points; // 积分
    public String icon; // 头像地址
    public Userlevel level; // 等级对象

    /**
     * 等级对象
     * 
     * 
     */
    public class Userlevel {
        public String Empirical;
        public String level;
        public String name;
        public String nextLevel;
    }
}
