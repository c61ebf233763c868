package com.belnelia.teacher.activity.personalData;

/**
 * Filled field by field in PersonalDataActivity.mySendData; int fields never assigned stay 0, such
 * as aid when no address id is known.
 */
public class PersonalData {
	/**卡密*/
	public String uuid;
	/**用户标识*/
	public String token;
	/**老师所教科目*/
	public int subjectId;
	/**老师教育资格认证 url*/
	public String teacherCertification;
	/**老师个人信息*/
	public String story;
	/**老师所教学部 学部*/
	public int gradePart;
	/**地址*/
	public int aid;
	/**老师姓名*/
	public String name;
	/**老师身份证*/
	public String idNum;
	/**老师 教授年级*/
	public int gradeId;
	/**老师出生日期*/
	public String birthday;
	/**用户性别*/
	public int sex;
	/**用户昵称*/
	public String nickname;
	/**用户原始密码*/
	public String pwd;
	/**用户就读的学校*/
	public String school;
	/**用户邮箱*/
	public String email;
	/**用户简介*/
	public String info;
	/**用户头像 url*/
	public String icon;
}
