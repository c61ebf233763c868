/*
 * One entry of uid, avatar path and nickname, plus a select flag.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 向申请班级的学生条目
 */
public class TeacherClassDetailListItemJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = -3084629587829675647L;

    public int uid;
    public String path;//头像路径
    public String nickName;//昵称

    /**
     * Each new entry starts unselected.
     */
    public boolean select = false;
}
