/*
 * Holds the content, photo path, audio path and send time of one discounted-tutoring question for
 * the my-questions screen.
 */
package com.belnelia.teacher.javabean.domain;

import java.io.Serializable;

/**
 * 我的问答界面的特惠辅导问题信息公用的JavaBean
 * 
 * 
 */
public class MyQuestionThfdInfoBean implements Serializable {
    private static final long serialVersionUID = -4868516832578204454L;
    public String strContent; // 问题内容
    public String strPhoto; // 问答界面图片路径
    public String strAudio; // 音频文件路径
    public long lsendTime; // 发送时间

}
