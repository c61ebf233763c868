/*
 * Holds only the banks list of YinHangItemJavaBean entries, null until assigned.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

/**
 * file describe: 银行列表
 */
public class YinHangJavaBean extends MyBaseJavaBean {
    private static final long serialVersionUID = -6038336120065166274L;

    public List<YinHangItemJavaBean> banks;
}
