/*
 * Keeps app settings in a SharedPreferences file whose name is "setInfo" plus the app's UuId:
 * ignored version, album and failed-upload JSON strings, two refresh timestamps and three
 * counters. A lazily built singleton shares one static SharedPreferences and one static Editor.
 * Each getInstance call makes a new Editor, so setters must be reached through getInstance, for
 * example getInstance().setClassSX(t).
 */
package com.belnelia.utils.preference;

import android.app.Activity;
import android.content.SharedPreferences;

import com.belnelia.teacher.application.MyAppLication;

public class MyPreference {
	/*
	 * 统一存放设置文件，包含各种通知，版本信息等等
	 *
	 * 需要处理可能存在的多用户登录情况，即要存放在各自的具体的文件里!!!!
	 */

	public static final String PREFERENCE_NAME = "setInfo";// 声明SharedPreferences文件的名称

	/**
	 * Set only by the constructor; the UuId used in the file name is read once, on the first
	 * getInstance call.
	 */
	private static SharedPreferences mSharedPreferences;

	/**
	 * Shared by all setters; each setter commits, so no changes stay pending between calls.
	 */
	private static SharedPreferences.Editor editor;

	private static MyPreference myNotifyPreference;

	private MyPreference() {

		mSharedPreferences = MyAppLication.getInstance()
				.getSharedPreferences(PREFERENCE_NAME + MyAppLication.getUuId(), Activity.MODE_PRIVATE);

	}

	/**
	 * Builds the instance once, then always replaces the static editor with a fresh one from the
	 * same file.
	 */
	public static MyPreference getInstance() {

		if (myNotifyPreference == null) {
			myNotifyPreference = new MyPreference();
		}
		editor = mSharedPreferences.edit();
		return myNotifyPreference;
	}

	/*
	 * 获取当前APP版本,如果和自己最新版一致则不理睬用户的忽略
	 */
	private String SHARED_KEY_VERSION_IGNORE = "shared_key_version_ignore";

	/**
	 * commit writes synchronously on the calling thread.
	 */
	public void setVersionIgnore(String aStrVersion) {
		editor.putString(SHARED_KEY_VERSION_IGNORE, aStrVersion);
		editor.commit();
	}

	public String getVersionIgnore() {
		// An empty string means no version was ever ignored.
		return mSharedPreferences.getString(SHARED_KEY_VERSION_IGNORE, "");
	}

	/*
	 * 记录每个用户上传的JSonArray
	 */
	private String SHARED_KEY_UPLOADER_MY_PHOTO_ALBUM = "shared_key_uploader_my_photo_album";

	public void setMyPhotoAlbumJsonArrayStr(String aJsonArrayStr) {
		editor.putString(SHARED_KEY_UPLOADER_MY_PHOTO_ALBUM, aJsonArrayStr);
		editor.commit();
	}

	public String getMyPhotoAlbumJsonJsonArrayStr() {
		return mSharedPreferences.getString(SHARED_KEY_UPLOADER_MY_PHOTO_ALBUM,
				"");
	}

	/**
	 * 记录上传错误的JSonArray
	 */
	private String SHARED_KEY_UPLOADER_ERR_JSONARRAY = "shared_key_uploader_err_jsonarray";

	public void setUpLoaderErrJsonArrayStr(String aJsonArrayStr) {
		editor.putString(SHARED_KEY_UPLOADER_ERR_JSONARRAY, aJsonArrayStr);
		editor.commit();
	}

	public String getUpLoaderErrJsonArrayStr() {
		return mSharedPreferences
				.getString(SHARED_KEY_UPLOADER_ERR_JSONARRAY, "");
	}

	/**
	 * 班级刷新（进入时开始计算时间，离开时 保存时间并 判断要不要刷新)
	 */
	private String SHARED_KEY_CLASS_SHUAXIN = "shared_key_class_shuaxin";

	/**
	 * Stores a raw long such as a time in milliseconds; it is read back without any conversion.
	 */
	public void setClassSX(long aLong) {
		editor.putLong(SHARED_KEY_CLASS_SHUAXIN, aLong);
		editor.commit();
	}

	public long getClassSX() {
		// Returns -1 when nothing was saved, so callers can tell "never recorded" from a real
		// time.
		return mSharedPreferences.getLong(SHARED_KEY_CLASS_SHUAXIN, -1);
	}

	private String SHARED_KEY_TIMU_SHUAXIN = "shared_key_timu_shuaxin";

	public void setQuestionSX(long aLong) {
		editor.putLong(SHARED_KEY_TIMU_SHUAXIN, aLong);
		editor.commit();
	}

	public long getQuestionSX() {
		return mSharedPreferences.getLong(SHARED_KEY_TIMU_SHUAXIN, -1);
	}

	/*
	 * 通知设置
	 */
	private String SHARED_KEY_UNREADSYS_MOUNTS = "shared_key_unreadsys_mounts";

	/**
	 * Overwrites the count; nothing here adds to it.
	 */
	public void setUnReadTask(int aInt) {
		editor.putInt(SHARED_KEY_UNREADSYS_MOUNTS, aInt);
		editor.commit();
	}

	public int getUnReadTask() {
		// Counts read 0 when never set.
		return mSharedPreferences.getInt(SHARED_KEY_UNREADSYS_MOUNTS, 0);
	}

	private String SHARED_KEY_TI_HOU_FU_DAO_COUNTS = "shared_key_ti_hou_fu_dao_counts";

	public void setTiHouCounts(int aInt) {
		editor.putInt(SHARED_KEY_TI_HOU_FU_DAO_COUNTS, aInt);
		editor.commit();
	}

	public int getTiHouCounts() {
		return mSharedPreferences.getInt(SHARED_KEY_TI_HOU_FU_DAO_COUNTS, 0);
	}

	private String SHARED_KEY_YI_ZHOU_DIAN_PING_COUNTS = "shared_key_yi_zhou_dian_ping_counts";

	public void setDianPingCounts(int aInt) {
		editor.putInt(SHARED_KEY_YI_ZHOU_DIAN_PING_COUNTS, aInt);
		editor.commit();
	}

	public int getDianPingCounts() {
		return mSharedPreferences
				.getInt(SHARED_KEY_YI_ZHOU_DIAN_PING_COUNTS, 0);
	}

}
