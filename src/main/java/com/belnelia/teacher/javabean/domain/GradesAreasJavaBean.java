/*
 * Holds the grade and area lists returned together, with getters for ids and names. Each Models
 * grade carries its own list of Age entries, forming a two-level grade choice, while Areas is a
 * flat list. All nested classes are inner and Serializable, so serializing one also writes its
 * enclosing GradesAreasJavaBean.
 */
package com.belnelia.teacher.javabean.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 年级 地区
 * 
 * 
 */
public class GradesAreasJavaBean implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
    public List<Areas> areas;
    public List<Models> models;

    /**
     * 年级
     * 
     * 
     */
    public class Models implements Serializable {
        public String id;
        public String name;
        /**
         * getList returns this same list object, so changes made through it show up here.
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

    /**
     * 地区
     * 
     * 
     */
    public class Areas implements Serializable {
        /**
         * Areas carries an int aid next to the String id; its getters expose only id and name.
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
}
