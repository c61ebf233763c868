/*
 * Holds the registration response: a status code and message, plus an Im block describing the IM
 * service reply with its list of user entities.
 */
package com.belnelia.teacher.javabean.domain;

import java.util.List;

/**
 * 注册的JavaBean
 * 
 * 
 */
public class RegisterJavaBean {

    public int code;
    public String message;
    public Im im;

    @Override
    public String toString() {
        // Labels the output loginJavaBean and imList; the im part prints Im's default
        // Object.toString, since Im does not override it.
        return "loginJavaBean [code=" + code + ", message=" + message + ", imList=" + im + "]";
    }

    public class Im {
        public String action;
        public String application;
        public String uri;
        public String organization;
        public String path;
        public String applicationName;
        public String statusCode;
        public String timestamp;
        public String duration;
        public List<user> entities;

    }

    public class user {
        public String created;
        public String uuid;
        public String modified;
        public String username;
        public String activated;
        public String type;
    }
}
