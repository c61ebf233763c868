/*
 * Mutable record of one bank-account entry; bankId starts at -1 and bankName at empty, all other
 * fields null until set.
 */
package com.belnelia.teacher.activity.yinHangZhangHu;

public class MyBankInfoData {
	public long bankId = -1;
	public String bankName = "";
	public String address;
	public String provinceId;
	public String provinceName;
	public String cityId;
	public String cityName;
	public String areaId;
	public String areaName;
	public String realName;
	public String cardNumber;
}
