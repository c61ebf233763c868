package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

/**
 * fileName：UserJavaBean
 */
public class UserJavaBean extends MyBaseJavaBean{

    private static final long serialVersionUID = -5641783121536969171L;

    //用户编号
    public String uid;
    // 游开平台账号
    public String aid;
    //用户名
    public String name;
    //手机号
    public String mob;
    //用户状态 0、未审核  1、已审核  2、测试账号  3、锁定
    public String status;
    //用户注册时间
    public String createTime;
    //性别  0、男  1、女
    public String sex;
    //生日
    public String birthday;
    //年级
    public String gradeId;
    public String gradePart;
    //用户邮箱
    public String email;
    //用户可用积分
    public String points;
    /**
     * integral sits beside points. Both are Strings, so numeric use needs parsing, and
     * Integer.parseInt throws on null or non-digit text.
     */
    public String integral;
    //学校
    public String school;
    //用户最后登录日期
    public String loginDate;
    //在线时间
    public String onlieTime;
    //用户注册来源
    public String reference;
    //体验卡激活状态
    public String enable;
    public String isfull;
    //注册平台 IOS  ANDROID
    public String platform;
    //用户登录Token判断
    public String token;
    //0、 普通用户  1、 VIP
    public String types;
    //0、 未返月租费的VIP  1、返过月租费的VIP
    public String monthly;

    public String nickname;
    public String icon;

    /**
     * level, likes and the counts below are Strings too; an unset one is null, not 0.
     */
    public String level;
    public String likes;
    public String unlikes;
    public String attentionNum;
    public String info;
    public String askNum;
    public String userId;
    public String monthlyNum;
    public String levelName;
    public String identification;
    public String staff;
    public String shows;
}
