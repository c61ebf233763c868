/*
 * Stores the last login account, the stored password value and a guide-page flag in one fixed
 * "MySPLastLoginAccount" preferences file. A lazy singleton shares static SharedPreferences and
 * Editor fields, and getInstance replaces the Editor on each call, so setters are reached as
 * getInstance().set....
 */
package com.belnelia.utils.preference;

import android.app.Activity;
import android.content.SharedPreferences;

import com.belnelia.teacher.application.MyAppLication;

public class MySPLastLoginAccount {
	/*
	 * 最后一次登录的账号密码
	 */

	public static final String PREFERENCE_NAME = "MySPLastLoginAccount";// 声明SharedPreferences文件的名称

	private static SharedPreferences mSharedPreferences;

	private static SharedPreferences.Editor editor;

	private static MySPLastLoginAccount myNotifyPreference;

	/**
	 * Unlike MyPreference, the file name has no UuId, so one record serves every user on the
	 * device.
	 */
	private MySPLastLoginAccount() {
		mSharedPreferences = MyAppLication.getInstance()
				.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);

	}

	/**
	 * Creates the instance once and refreshes the static editor on every call.
	 */
	public static MySPLastLoginAccount getInstance() {

		if (myNotifyPreference == null) {
			myNotifyPreference = new MySPLastLoginAccount();
		}
		editor = mSharedPreferences.edit();
		return myNotifyPreference;
	}


	/*
	 * 最后一次登录的账号、密码以及引导页状态
	 */
	private String SHARED_KEY_LASTLOGIN_ACCOUNT = "shared_key_version_account";
	private String SHARED_KEY_LASTLOGIN_PASSWORD = "shared_key_version_Password";
	private String SHARED_KEY_GUIDEPAGE = "shared_key_GuidePage";

	/**
	 * Writes only the password key and leaves the account, so passing an empty string clears the
	 * password while keeping the account name.
	 */
	public void setCleanLastLoginPassWord(String aStrPassWord) {
		editor.putString(SHARED_KEY_LASTLOGIN_PASSWORD, aStrPassWord);
		editor.commit();
	}

	/**
	 * Both keys go in one commit, so the pair is saved together.
	 */
	public void setLastLoginAccountPassWord(String aStrAccount,
			String aStrPassWord) {
		editor.putString(SHARED_KEY_LASTLOGIN_ACCOUNT, aStrAccount);
		editor.putString(SHARED_KEY_LASTLOGIN_PASSWORD, aStrPassWord);
		editor.commit();
	}

	/**
	 * 获取最后一次登录的账号密码
	 * 
	 * @return
	 */
	public LastLoginAccount getLastLoginAccountPassWord() {

		// A missing account or password comes back as an empty string, never null.
		LastLoginAccount lastLoginAccount = new LastLoginAccount();

		lastLoginAccount.account = mSharedPreferences.getString(
				SHARED_KEY_LASTLOGIN_ACCOUNT, "");

		// 这里返回的是 经过md5加密后的 密码
		lastLoginAccount.passWordMd5 = mSharedPreferences.getString(
				SHARED_KEY_LASTLOGIN_PASSWORD, "");

		return lastLoginAccount;
	}

	/**
	 * 引导页面
	 */
	public void setSeenGuidePage(boolean IsShowGuidePage) {
		// The flag is stored as given; getSeenGuidePage reads false until it is first set.
		editor.putBoolean(SHARED_KEY_GUIDEPAGE, IsShowGuidePage);
		editor.commit();
	}

	public boolean getSeenGuidePage() {
		return mSharedPreferences.getBoolean(SHARED_KEY_GUIDEPAGE, false);
	}

}
