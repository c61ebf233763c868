/*
 * One bank entry; status uses 0 for normal and 1 for disabled, so an unset status also reads as
 * normal.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 银行描写叙述
 */
public class YinHangItemJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = -6038336120065166274L;

    public int id;
    public String name;
    /**
     * 0:正常 1:以停用
     */
    public int status;//状态
}
