/*
 * Payload nested in YouHuiMiLiJavaBean as recommendedCode.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 优惠弥留站位符
 *
 *         推荐详细情况Javabean
 */
public class YouHuiMiLiRecommendedCodeJavaBean extends MyBaseJavaBean{

    private static final long serialVersionUID = 428161085727022151L;

    public int uid;
    public String nickName;
    public int content;
    /**
     * Per the trailing note, 1 means teacher and 2 not; an unset field reads 0, which is neither
     * value.
     */
    public int isTeacher;/**<身份是否是老师1是，2否】*/
}
