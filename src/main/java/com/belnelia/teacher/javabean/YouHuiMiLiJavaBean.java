/*
 * Wraps a single YouHuiMiLiRecommendedCodeJavaBean in recommendedCode, which stays null until
 * assigned; there is no other state.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * file describe: 优惠弥留站位符
 *
 *         推荐详细情况Javabean
 */
public class YouHuiMiLiJavaBean extends MyBaseJavaBean{

    private static final long serialVersionUID = 7687387160501022318L;
    public YouHuiMiLiRecommendedCodeJavaBean recommendedCode;

}
