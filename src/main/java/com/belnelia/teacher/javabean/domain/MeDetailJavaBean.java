/*
 * Holds a response with a status code and message, the full User record, and the same area and
 * grade lists that GradesAreasJavaBean models, each with id and name getters. Every field of User
 * is a String, including counts, flags and times, so callers convert values themselves. The nested
 * classes are inner Serializable classes, so serializing one also writes its enclosing
 * MeDetailJavaBean.
 */
package com.belnelia.teacher.javabean.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学生注册JavaBean
 * 
 * 
 */
public class MeDetailJavaBean implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
    public int code;
    public String message;
    public User user;
    public List<Areas> areas;
    public List<Models> models;

    /**
     * user
     * 
     * 
     */
    public class User implements Serializable {
        public String createTime;
        public String likes;
        public String nickname; // 昵称
        public String name;
        public String shows;
        public String integral;
        public String onlieTime;
        public String token; // 用于与服务器交互的identification
        public String birthday;
        public String systemMsg;
        public String enable;
        public String loginDate;
        public String points;
        public String sex;
        public String mac;
        public String email;
        public String questionsMsg;
        public String level;
        public String types;
        public String userId;
        public String gradePart;
        public String identification;
        public String mob;
        public String info;
        public String isfull;
        /**
         * Holds the area id as a String, while Areas.aid is an int, so matching the two needs a
         * conversion.
         */
        public String aid; // 所属地区id
        public String unlikes;
        public String status;
        public String staff; // 默认头像地址
        public String uid; // 用户id
        public String school;
        public String reference;
        public String gradeId; // 年级id
        public String icon; // 头像地址
        public String monthly;
        public String platform;
    }

    /**
     * 地区
     * 
     * 
     */
    public class Areas implements Serializable {
        /**
         * Areas carries both an int aid and a String id; the getters expose only id and name.
         */
        public int aid;
        public String id;
        public String name;

        public String getname() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * 年级
     * 
     * 
     */
    public class Models implements Serializable {
        public String id;
        public String name;
        /**
         * Second level of the grade choice; getList returns this same list object rather than a
         * copy.
         */
        public ArrayList<Age> list;

        public String getname() {
            return name;
        }

        public ArrayList<Age> getList() {
            return list;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Leaf of the grade hierarchy, reached through Models.getList.
     */
    public class Age implements Serializable {
        public String id;
        public String name;

        public String getid() {
            return id;
        }

        public String getname() {
            return name;
        }
    }
}
