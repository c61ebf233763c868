/*
 * Flat teacher profile of int ids and counters, a long distriTime, and strings for contact, bank
 * and certification details.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class PersonalDataTeacherJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 3145375249137798018L;
	public int uid;
	public int gifts;
	public int pushNum;
	public int likes;
	public int answersNum;
	public int toGradeId;
	public int fromGradeId;
	public int schoolId;
	public int ofSchoolAge;
	public long distriTime;
	public String receiver;
	public String phone;
	public String address;
	public String bankAddr;
	public String bankNo;
	public String story;
	/**
	 * bankId is an int while bankNo and bankAddr are strings; no code ties them together.
	 */
	public int bankId;
	public int masterId;
	public int admission;
	public int subjectId;
	public String record;
	public int star;
	public int monthly;
	public int fansNum;
	public String teacherCertification;
	public String identityCard;
	/**
	 * authentication is a bare int, and nothing here restricts its range.
	 */
	public int authentication;
}
