/*
 * Describes one gift with an id, points, a long time, and strings for name, picture and info.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class GiftItemJavaBean extends MyBaseJavaBean{

	private static final long serialVersionUID = 87543592362624660L;
	public long time;
	public int giftId;
	public int points;
	public String giftName;
	public String picture;
	public String info;
	/**
	 * No code here sets it, so it stays false until a caller does.
	 */
	public boolean isSelect;
}
