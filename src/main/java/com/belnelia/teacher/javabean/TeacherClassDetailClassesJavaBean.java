package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 申请班级的班级数据
 */
public class TeacherClassDetailClassesJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = 5314010184705999859L;

    public int classId;
    /**
     * 0-成功，1-失败，2-未审核
     */
    public int status;     //状态
    public int tid;        //教师的uid
    public int stuNum;     //班级学生数量
    public long createTime;//创建时间
    public String subject; //科目
    public String className;//班级名字
    public String grade;   //班级年级信息
    public String gradePart;//班级年级部分信息
    /**
     * most and stuNum are separate ints; nothing here keeps stuNum at or below most.
     */
    public int most;       //班级能够容纳的最多人数
}
