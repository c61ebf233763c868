/*
 * Integer tags for the top-up grid cells, one per credit amount. ChongZhiActivity's click switch
 * maps each tag to its toast.
 */
package com.belnelia.teacher.activity.chongzhi;

public class ChongZhiItemType {
	
	public final static int credit_80 = 100101;  // 80个学分
	
	public final static int credit_500 = 100102;  // 500个学分

	public final static int credit_1000 = 100103;  // 1000个学分
	
	public final static int credit_2000 = 100104;  // 2000个学分
	
	public final static int credit_5000 = 100105;  // 5000个学分
}
