package com.belnelia.utils.preference;

/**
 * 最后一次登录的账号和md5密码 (filled by MySPLastLoginAccount)
 */
public class LastLoginAccount {
	public String account;
	public String passWordMd5;
}
