/*
 * Version check result; newest is a double, so versions such as 1.10 and 1.1 hold the same value.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 检查版本JavaBean
 */
public class VersionJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = 4233279825203173888L;

    public int status;               //是否有新版本
    public double newest;            //最新版本号
}
