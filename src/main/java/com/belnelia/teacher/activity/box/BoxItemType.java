/*
 * Integer tags for box grid cells, which BoxActivity's click switch tells apart.
 */
package com.belnelia.teacher.activity.box;

public class BoxItemType {
	
	public final static int JiSuanQi = 100101;  // 计算器

	public final static int YingYu = 100102;  // 英语
}
