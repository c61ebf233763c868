package com.belnelia.teacher.activity.teacherClass;

/**
 * 描述： GridView itemType选项
 */
public class TeacherClassItemType {
	/** 100xxx通用类型 */
	/** 80 */
	public static final int credit_80 = 100101;

	/** 500 */
	public static final int credit_500 = 100102;

	/** 1000 */
	public static final int credit_1000 = 100103;

	/** 2000 */
	public static final int credit_2000 = 100104;

	/** 5000 */
	public static final int credit_5000 = 100105;

}
