/*
 * Holds the server base addresses and the relative endpoint names of the backend API as public
 * static strings. Request tasks build each URL by joining UrlAddress with one endpoint name.
 * MyServletUrlAddress.setYuMing overwrites four of the host fields at runtime, so what a later
 * read sees depends on whether that method ran and with which flag. No shown code reassigns the
 * endpoint names, which are grouped under one heading with a note on which client side uses each.
 */
package com.belnelia.teacher.entity.servlet;

/**
 * None of the fields are final, which is what lets the server switch replace the host values; any
 * other code can change them too, and because they are static every reader sees the change.
 */
public class MyServletUrls {
	/**
	 * No branch of setYuMing touches this field, so it keeps this value whichever server set is
	 * chosen.
	 */
	public static String ProjectPackageName               = "com.belnelia.teacher";
	
	/**
	 * An '@' followed by the same host as OpenFireAddress; each setYuMing branch writes both
	 * fields together and keeps that pairing.
	 */
	public static String OpenFireChat                  = "@openfire.chathost.example";
	public static String OpenFireAddress               = "openfire.chathost.example";
	/**
	 * The default here equals the value written by the -1 branch of setYuMing, so requests made
	 * before the switch runs, or after it runs with -1, go to the same server. All three possible
	 * values end in '/', which the endpoint names rely on because they have no leading slash.
	 */
	public static String UrlAddress                    = "http://192.168.1.5:8080/belnelia/";			    // 服务器地址
	/**
	 * Unlike UrlAddress, this field has no trailing slash in any of the sets.
	 */
	public static String UrlMyQrCode                   = "http://s.chathost.example";
	/**
	 * The only host field that setYuMing leaves out, so it keeps this value in every server set.
	 */
	public static String UrlMyHtml                     = "http://app.m.eduapp.example";
	


	/**********************************************************************************************************************************
	 *****************************************************  通用  ************************************************************************
	 **********************************************************************************************************************************/
	public static String registerApi_api                          = "registerApi.api";                         // 通过手机号注册（通用）
	/**
	 * Endpoint names from here on are appended to UrlAddress by the request tasks; for example,
	 * the base plus loginApi_api gives the base followed directly by 'loginApi.api', with the
	 * slash supplied by the base.
	 */
	public static String loginApi_api                              = "loginApi.api";                            // 用户登陆（通用）
	public static String fondAllSubjectApi_api                     = "fondAllSubjectApi.api";                   // 查找全部科目（通用）
	/**
	 * Used by MyApiAskQuestionAt.
	 */
	public static String askQuestionApi_api                        = "askQuestionApi.api";                      // 学生提问（学生端）
	public static String displayQuestionsApi_api                   = "displayQuestionsApi.api";                 // 学生或老师或学生在抢单列表（通用）
	public static String pickUpQuestionApi_api                     = "pickUpQuestionApi.api";                   // 老师抢单（不入问题界面） （老师端）
	public static String firstAnswerQuestionApi_api                = "firstAnswerQuestionApi.api";              // 老师第一次回答此问题（老师端）
	public static String intoQuestionApi_api                       = "intoQuestionApi.api";                     // 进入问题（学生或老师端）
	/**
	 * The field name lacks the 'Api' that its value carries, so a search for closeQuestionApi
	 * finds only the string; MyApiCloseQuestionAt refers to it as closeQuestion_api.
	 */
	public static String closeQuestion_api                         = "closeQuestionApi.api";                    // 结束提问（学生或老师端）
	public static String uploadQuestionresApi_api                  = "uploadQuestionresApi.api";                // 推送问题的图片（通用）
	public static String intoMineViewApi_api                       = "intoMineViewApi.api";                     // 进入我的界面（通用）
	public static String editUserViewApi_api                       = "editUserViewApi.api";                     // 获取编辑用户的信息（通用）
	public static String editUserApi_api                           = "editUserApi.api";                         // 编辑用户的信息接口（通用）
	public static String registerIdentifyingApi_api                = "registerIdentifyingApi.api";              // 注册或修改安全设置时获取验证码 （通用）
	public static String forgetPwdIdentifyingApi_api               = "forgetPwdIdentifyingApi.api";             // 忘记密码时获取验证码 （通用）
	/**
	 * Used by MyApiCheckIdentifyingAt.
	 */
	public static String checkIdentifyingApi_api                   = "checkIdentifyingApi.api";                 // 比对验证码（通用）
	public static String forgetPwdChangeApi_api                    = "forgetPwdChangeApi.api";                  // 忘记密码修改密码（通用）
	public static String selectGradesAndAreasApi_api               = "selectGradesAndAreasApi.api";             // 搜索所有的级（通用）
	public static String selectTeacherOnlineApi_api                = "selectTeacherOnlineApi.api";              // 查看在线老师手机端（通用）
	public static String selectTeacherOnlineForWordsApi_api        = "selectTeacherOnlineForWordsApi.api";      // 通过关键字查看在线老师手机端（通用）
	public static String selectTeacherMineByConcernApi_api         = "selectTeacherMineByConcernApi.api";       // 查看我的关注老师（通用）
	public static String selectTeacherMineByMonthlyApi_api         = "selectTeacherMineByMonthlyApi.api";       // 查看我的包月老师(通用）
	/**
	 * Also the endpoint that the MyApiAAAAt template posts to.
	 */
	public static String logoutApi_api                             = "logoutApi.api";                           // 退出登录 （通用）
	public static String teacherDetailApi_api                      = "teacherDetailApi.api";                    // 查看老师主页/查看老师详情（通用）
	public static String teacherClassDetailApi_api                 = "teacherClassDetailApi.api";               // 查看老师班级（学生端）
	public static String intoApplyAddClassViewApi_api              = "intoApplyAddClassViewApi.api";            // 进入申请加入班级的界面（学生端）
	public static String joinVIPForTeacherPageApi_api              = "joinVIPForTeacherPageApi.api";            // 查看申请包月老师主页（学生端）
	public static String joinVIPForTeacherApi_api                  = "joinVIPForTeacherApi.api";                // 申请包月（学生端）
	public static String myPointsLogsApi_api                       = "myPointsLogsApi.api";                     // 查看我的积分和资金记录（通用）
	public static String selectMySystemMessagesApi_api             = "selectMySystemMessagesApi.api";           // 查看我全部系统信息（通用）
	public static String selectQuestionsForMineApi_api             = "selectQuestionsForMineApi.api";           // 查看我的问题列表（通用）
	public static String displayGiftApi_api                        = "displayGiftApi.api";                      // 查询礼物（通用）
	public static String intoBankChangeViewApi_api                 = "intoBankChangeViewApi.api";               // 进入更换银行卡的页面（通用)
	public static String changeBankCardApi_api                     = "changeBankCardApi.api";                   // 更换银行卡（通用）
	public static String exchangeGiftApi_api                       = "exchangeGiftApi.api";                     // 兑换礼物（通用）
	public static String exchangeMoneyApi_api                      = "exchangeMoneyApi.api";                    // 兑换现金（通用）
	/**
	 * Used by MyApiChongZhiKaApiAt.
	 */
	public static String depositByCardApi_api                      = "depositByCardApi.api";                    // 通过充值卡充值 (通用）
	public static String tryCreateRecommendedCodeApi_api           = "tryCreateRecommendedCodeApi.api";         // 尝试创造一个优惠密码（通用）
	/**
	 * Used by MyApiCheckRecommendedCodeApiAt.
	 */
	public static String checkRecommendedCodeApi_api               = "checkRecommendedCodeApi.api";             // 比对优惠密令，并返回结果 （通用）
	public static String shareMyClassApi_api                       = "shareMyClassApi.api";                     // 分享我的班级（老师端）
	/**
	 * Used by MyApiApplyAddClassApiAt.
	 */
	public static String applyAddClassApi_api                      = "applyAddClassApi.api";                    // 申请创建班级(老师端）
	public static String myClassDetailApi_api                      = "myClassDetailApi.api";                    // 查看我的班级(老师端）
	public static String myStudentStudyDetilApi_api                = "myStudentStudyDetilApi.api";              // 查看我班级中某个学生的学习内容(老师端）
	public static String promulgateTaskApi_api                     = "promulgateTaskApi.api";                   // 推送作业（老师端）
	public static String selectStudyTasksApi_api                   = "selectStudyTasksApi.api";                 // 进入作业详情（学生端和老师端）
	public static String selectProvincesApi_api                    = "selectProvincesApi.api";                  // 查找所有的省（通用）
	public static String selectAllCitiesByProvinceApi_api          = "selectAllCitiesByProvinceApi.api";        // 根据省查找所有的市（通用）
	public static String selectAllAreaByCityApi_api                = "selectAllAreaByCityApi.api";              // 根据市查找所有的区（通用）
	public static String commentTeacherForQuestionApi_api          = "commentTeacherForQuestionApi.api";        // 学生评论老师 （学生端）
	public static String concernTeacherApi_api                     = "concernTeacherApi.api";                   // 学生关注老师（学生端）
	public static String selectBanksApi_api                        = "selectBanksApi.api";                      // 查看所有银行（通用）
	/**
	 * Entries from here down carry no description; for the ones used here, the meaning has to be
	 * read from their request tasks, such as MyApiCheckVersionAt for checkEditionApi_api and
	 * MyApiBannerAT for selectNoticesApi_api.
	 */
	public static String updateIconApi_api                         = "updateIconApi.api";
	public static String checkEditionApi_api                       = "checkEditionApi.api";
	/**
	 * MyApiChangeTurnPushStatusApiAt uses changeTurnPushStatusApi_api and
	 * MyApiAcquireTurnPushStatusApiAt uses acquireTurnPushStatusApi_api; neither of those tasks
	 * shows a progress dialog.
	 */
	public static String changeTurnPushStatusApi_api               = "changeTurnPushStatusApi.api";
	public static String acquireTurnPushStatusApi_api              = "acquireTurnPushStatusApi.api";
	public static String selectNoticesApi_api                      = "selectNoticesApi.api";
	public static String tryCreateStudyDiscountApi_api             = "tryCreateStudyDiscountApi.api";
	public static String changePwdApi_api                          = "changePwdApi.api";
	/**
	 * Used by MyApiCoachQuestionTaskAt.
	 */
	public static String coachQuestionApi_api                      = "coachQuestionApi.api";
	public static String displayStudyWeeklyReviewUndoApi_api       = "displayStudyWeeklyReviewUndoApi.api";
	public static String reviewStudentApi_api                      = "reviewStudentApi.api";
	public static String registerTeacherApi_api                    = "registerTeacherApi.api";
	/**
	 * myClassDetail2Api_api and teacherClassDetail2Api_api are separate endpoints from
	 * myClassDetailApi_api and teacherClassDetailApi_api above; picking one of a pair changes
	 * which server path is hit.
	 */
	public static String myClassDetail2Api_api                     = "myClassDetail2Api.api";
	public static String teacherClassDetail2Api_api                = "teacherClassDetail2Api.api";
	public static String displayCoachsApi_api                      = "displayCoachsApi.api";
	public static String sendCoachApi_api                          = "sendCoachApi.api";
	public static String editCoachApi_api                          = "editCoachApi.api";
	public static String lookAtCoachApi_api                        = "lookAtCoachApi.api";
	public static String studentDetailApi_api                      = "studentDetailApi.api";
	/**
	 * MyApiApplyVipTeacherApiAt uses applyVipTeacherApi_api and MyApiApplyClassBeginApiAt uses
	 * applyClassBeginApi_api.
	 */
	public static String applyVipTeacherApi_api                    = "applyVipTeacherApi.api";
	public static String applyClassBeginApi_api                    = "applyClassBeginApi.api";
	/**
	 * A separate endpoint from intoQuestionApi_api; the two names differ only by the '6'.
	 */
	public static String intoQuestion6Api_api                      = "intoQuestion6Api.api";
	/**
	 * Pairs by name with uploadQuestionresApi_api above; both share the 'Questionres' spelling,
	 * which has to match the server path exactly.
	 */
	public static String selectQuestionresApi_api                  = "selectQuestionresApi.api";
}
