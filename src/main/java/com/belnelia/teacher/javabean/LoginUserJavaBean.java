/*
 * Large flat user profile of ints, longs and strings with no methods; numeric fields read 0 and
 * strings null when not set.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class LoginUserJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 5552653669710821322L;
	public String identifier;
	public String nickname;
	public int identification;
	public String icon;
	public int sex;
	public String info;
	public int askNum;//提问
	public int likes;//点赞
	public int attentionNum;//关注
	public int uid;
	public int gradeId;
	public String school;
	public long birthday;
	public String platform;
	public long onlieTime;
	public int points;
	public int types;
	public int aid;
	public int monthlyNum;
	public int level;
	public int gradePart;
	public String name;
	/**
	 * createTime and create are independent fields; nothing here keeps them in step.
	 */
	public long createTime;
	public long create;
	public String email;
	public String reference;
	public String mob;
	public int empirical;
	public String levelName;
	public String nextLevel;
	/**
	 * integral is stored apart from points, and no code links the two.
	 */
	public int integral;
	public long loginDate;
	
	
}
