/*
 * Values for one open-vip row: three display strings and an int.
 */
package com.belnelia.teacher.utils.dialog.openvip;

public class OpenVipItemData {
	public String mStrOpenName;
	public String mStrYuanJia;
	public String mStrMiLingJia;
	public int    mIntTime;
}
