/*
 * Card and location details: int ids for the record, the user and the bank, with bank, address and
 * place names and place ids kept as strings.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class LoginCardJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = -4355644563927786087L;
	public int id;
	public int uid;
	public String cardNumber;
	public int bankId;
	public String bank;
	public String address;
	public String province;
	public String provinceId;
	public String city;
	public String cityId;
	public String area;
	public String areaId;
	
	
}
