package com.belnelia.teacher.utils.chat;

/**
 * 透传消息的值
 */
public class CMDActionValues {

    /**系统消息*/
    public static String ACTION_SYSTEM = "system";

    /**上传数据*/
    public static String ACTION_UPLOAD = "upload";

    /**加入班级申请的结果*/
    public static String ACTION_APPLYADDCLASSRESULT = "applyAddClassResult";

    /**抢题之后去做题吧*/
    public static String ACTION_BYASKINGQUESTIONS = "byAskingQuestions";

    /**该常驻id的信号无反应*/
    public static String ACTION_NORESPONSE = "noResponse";

    /**被解答的时候-问答消息页面提示*/
    public static String ACTION_COMMENTTEACHER = "commentTeacher";

    /**班级信息产生变化，刷新列表*/
    public static String ACTION_JOINCLASS = "joinClass";

    /**全班推击到手机上*/
    public static String ACTION_ALLPUSH = "allPush";

    /**删除聊天记录*/
    public static String ACTION_REPEAT = "repeat";

    /**催课*/
    public static String ACTION_REMIND_COACHS= "remindCoach";

    /**催审*/
    public static String ACTION_REMIND_REVIEWS = "remindReview";

    /**系统消息审核*/
    public static String ACTION_SYSTEM_APPROVE = "systemApprove";

}
