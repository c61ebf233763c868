/*
 * Keeps one user's profile, teacher details and bank card in public fields, and reads and writes
 * them in the local USER table. Reads go through getDBdata, which copies a cursor row into the
 * fields. Every write builds a ContentValues keyed by "user_" column names and hands it to
 * MyDBAdapter.updateLastLogin, adding the current uuid and user_lastLogin = 1. myGetUserInfoLast
 * selects on that same flag, so rows written here are the ones it reloads, and it also pushes the
 * loaded uuid and token into MyAppLication. Each method opens its own adapter, so no connection is
 * shared between calls.
 */
package com.belnelia.teacher.entity.dbInfo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.belnelia.teacher.activity.personalData.PersonalData;
import com.belnelia.teacher.activity.yinHangZhangHu.MyBankInfoData;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.db.MyDBAdapter;
import com.belnelia.teacher.javabean.LoginJavaBean;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.times.MyTimes;

import org.json.JSONObject;

public class MyUserDbInfo {
	
	/**
	 * Used to build every MyDBAdapter; set once by a constructor.
	 */
	private Context myContext = null;

	/** 提供给全对象使用的 */
	/** 本地登陆信息 */
	public String mStr_uuId = "";
	/**
	 * Loaded from the user_uuid and user_token columns; myGetUserInfoLast copies both into
	 * MyAppLication.
	 */
	public String mStr_token = "";

	/** 数据库的中信息 */
	// USER
	public long mLong_aid = -1;
	/**
	 * The -1 and "" defaults mean the value has not been loaded; getDBdata overwrites them, and
	 * onDestroy sets most of them back.
	 */
	public long mLong_askNum = -1;
	public long mLong_attentionNum = -1;
	public long mLong_birthday = -1;
	public long mLong_createTime = -1;
	public String mStr_email = "";
	/**
	 * Filled from the user_tempStr1 column, which mySetUserInfoLast writes from the login
	 * identifier, not from a column of this name.
	 */
	public String mStr_Identifier = "";
	public long mLong_gradeId = -1;
	/**
	 * Read from the "gradePart" column, the one the setters write as user_gradePart.
	 */
	public long mLong_gradePartId = -1;
	public String mStr_icon = "";
	public long mLong_identification = -1;
	public String mStr_info = "";
	public long mLong_integral = -1;
	public long mLong_level = -1;
	public String mStr_levelName= "";
	public long mLong_empirical = -1;
	public String mStr_nextLevel = "";
	public long mLong_points = -1;
	public long mLong_likes = -1;
	public long mLong_loginDate = -1;
	public String mStr_mob = "";
	public long mLong_monthlyNum = -1;
	public String mStr_name = "";
	public String mStr_nickname = "";
	public long mLong_onlieTime = -1;
	public String mStr_platform = "";
	public String mStr_school = "";
	public long mLong_sex = -1;
	public long mLong_types = -1;
	/**
	 * mySetUserInfoLast stores System.currentTimeMillis() in user_timeLogin and user_dateTime, but
	 * these two fields are read through getStrFromDb, so they hold whatever that string getter
	 * returns for those numbers.
	 */
	public String mStr_TimeLogin = "";
	public String mStr_dateTime = "";
	/**
	 * Holds the user_lastLogin flag, which every setter in this class writes as 1.
	 */
	public long mLong_LastLogin = -1;

	// teacher
	public long mLong_teacher_LastLogin = -1;

	// teacher_Card
	public long mLong_teacher_card_bankId = -1;
	public String mStr_teacher_card_bankName = "";
	public String mStr_teacher_card_provinceId = "";
	public String mStr_teacher_card_provinceName = "";
	public String mStr_teacher_card_cityId = "";
	public String mStr_teacher_card_cityName = "";
	public String mStr_teacher_card_areaId = "";
	public String mStr_teacher_card_areaName = "";
	public String mStr_teacher_card_cardNumber = "";
	public String mStr_teacher_card_address = "";
	public long mLong_teacher_card_id = -1;
	public long mLong_teacher_card_uid = -1;

	// teacher_Teacher
	public String mStr_teacher_identityCard = "";
	public String mStr_teacher_record = "";
	public String mStr_teacher_teacherCertification = "";
	public long mLong_teacher_masterId = -1;
	/**
	 * Mirrors the user_teacher_monthly column, which is filled from teacher.star at login and from
	 * mySetUserInfoClassStatus; its default is 0 here, not -1.
	 */
	public long mLong_teacher_monthly = 0;
	public long mLong_teacher_schoolId = -1;
	public long mLong_teacher_fansNum = 0;
	public long mLong_teacher_subjectId = -1;
	public long mLong_teacher_uid = -1;

	/**
	 * Uses the application instance as the context, so the object can be built where no activity
	 * is at hand.
	 */
	public MyUserDbInfo() {
		super();
		myContext = MyAppLication.getInstance();
	}
	
	public MyUserDbInfo(Context mContext) {
		super();
		myContext = mContext;
	}

	/**
	 * 按用户ID读取用户信息
	 * 
	 * @param strUserId
	 *            用户ID
	 */
	public void myGetUserInfo(String strUserId) {
		try {
			// A fresh adapter is opened and closed on each call.
			MyDBAdapter dbAdapter = new MyDBAdapter(myContext);
			dbAdapter.open();
			Cursor cursor = dbAdapter.search("select * from USER where user_uuid = ?",
					new String[] { strUserId });

			// With zero matching rows the fields keep their previous values, and the caller gets
			// no sign that nothing was found.
			if (cursor.getCount() > 0) {
				getDBdata(cursor);
			}
			cursor.close();
			dbAdapter.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public boolean mySetUserInfoLastEditPresonalData(PersonalData mPersonalData) {
		boolean isOk = false;
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(myContext);
			myDBAdapter.open();

			ContentValues args = new ContentValues();

			args.put("user_gradePart", mPersonalData.gradePart);
			args.put("user_gradeId", mPersonalData.gradeId);
			args.put("user_aid", mPersonalData.aid);
			args.put("user_sex", mPersonalData.sex);
			args.put("user_token", mPersonalData.token);
			args.put("user_nickname", mPersonalData.nickname);
			// The birthday column is left out of args when the string is empty. Otherwise a text
			// like "2000-01-31" is parsed with the "yyyy-MM-dd" pattern into milliseconds by
			// MyTimes.
			if (!MyString.isEmptyStr(mPersonalData.birthday)) {
				args.put("user_birthday",
						MyTimes.getMillisFromDate(mPersonalData.birthday,
								"yyyy-MM-dd"));
			}
			args.put("user_name", mPersonalData.name);
			args.put("user_school", mPersonalData.school);
			args.put("user_email", mPersonalData.email);
			args.put("user_info", mPersonalData.info);
			args.put("user_icon", mPersonalData.icon);
			// The uuid comes from MyAppLication rather than from mPersonalData. The lastLogin flag
			// of 1 keeps this row the one myGetUserInfoLast selects.
			args.put("user_uuid", MyAppLication.getUuId());
			args.put("user_lastLogin", 1);
			args.put("user_teacher_subjectId", mPersonalData.subjectId);
			myDBAdapter.updateLastLogin("USER", args);

			myDBAdapter.close();

			MyLog.d(this, "数据已导入本地数据库");

			isOk = true;

		} catch (SQLException e) {

			e.printStackTrace();

		} catch (Exception e) {

			e.printStackTrace();
		}
		// True only when every step ran without an exception. Any SQLException or other exception
		// leaves isOk false.
		return isOk;
	}
	
	/**
	 * Writes only the avatar column, plus the uuid and lastLogin flag that every setter adds.
	 */
	public boolean mySetUserInfoLastHeadUrl(String iconUrl) {
		boolean isOk = false;
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(myContext);
			myDBAdapter.open();

			ContentValues args = new ContentValues();

			args.put("user_icon", iconUrl);
			args.put("user_uuid", MyAppLication.getUuId());
			args.put("user_lastLogin", 1);
			myDBAdapter.updateLastLogin("USER", args);

			myDBAdapter.close();

			MyLog.d(this, "数据已导入本地数据库:" + args);

			isOk = true;

		} catch (SQLException e) {

			e.printStackTrace();

		} catch (Exception e) {

			e.printStackTrace();
		}
		return isOk;
	}
	
	public boolean mySetUserInfoLastBankInfo(MyBankInfoData mMyBankInfoData) {
		boolean isOk = false;
		try {
			// Unlike the other setters, the adapter is opened only after args is built, just
			// before the update.
			MyDBAdapter myDBAdapter = new MyDBAdapter(myContext);

			ContentValues args = new ContentValues();

			args.put("user_teacher_card_bankId", Long.valueOf(mMyBankInfoData.bankId));
			args.put("user_teacher_card_bankName", mMyBankInfoData.bankName);
			args.put("user_teacher_card_provinceId", mMyBankInfoData.provinceId);
			args.put("user_teacher_card_provinceName", mMyBankInfoData.provinceName);
			args.put("user_teacher_card_cityId", mMyBankInfoData.cityId);
			args.put("user_teacher_card_cityName", mMyBankInfoData.cityName);
			args.put("user_teacher_card_areaId", mMyBankInfoData.areaId);
			args.put("user_teacher_card_areaName", mMyBankInfoData.areaName);
			args.put("user_teacher_card_cardNumber", mMyBankInfoData.cardNumber);
			args.put("user_teacher_card_address", mMyBankInfoData.address);
			// The card's real name goes into user_name, the same column that
			// mySetUserInfoLastEditPresonalData fills from the personal data.
			args.put("user_name", mMyBankInfoData.realName);
			args.put("user_uuid", MyAppLication.getUuId());
			args.put("user_lastLogin", 1);
			myDBAdapter.open();
			myDBAdapter.updateLastLogin("USER", args);

			myDBAdapter.close();

			MyLog.d(this, "数据已导入本地数据库:" + args);

			isOk = true;

		} catch (SQLException e) {

			e.printStackTrace();

		} catch (Exception e) {

			e.printStackTrace();
		}
		return isOk;
	}
	
	/**
	 * Stores the value in user_points, which getDBdata reads back into mLong_points.
	 */
	public boolean mySetUserInfoLastXueFen(int points) {
		boolean isOk = false;
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(myContext);
			myDBAdapter.open();

			ContentValues args = new ContentValues();

			args.put("user_points", points);
			args.put("user_uuid", MyAppLication.getUuId());
			args.put("user_lastLogin", 1);
			myDBAdapter.updateLastLogin("USER", args);

			myDBAdapter.close();

			MyLog.d(this, "数据已导入本地数据库:" + args);

			isOk = true;

		} catch (SQLException e) {

			e.printStackTrace();

		} catch (Exception e) {

			e.printStackTrace();
		}
		return isOk;
	}
	
	public boolean mySetUserInfoLastMeTitleInfo(JSONObject reJson) {
		boolean isOk = false;
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(myContext);
			myDBAdapter.open();

			// MyDbPutJsonUtils turns the JSON into a ContentValues, with the "user_" prefix passed
			// to it.
			MyDbPutJsonUtils myDbPutJsonUtils = new MyDbPutJsonUtils(reJson,
					"user_");
			ContentValues args = myDbPutJsonUtils.getContentValues();

			// These puts run after the helper. ContentValues.put replaces an existing key, so
			// these values win for the same column. The JSON "name" field is stored as
			// user_levelName.
			if (reJson.has("level")) {
				// getInt throws a JSONException when the value cannot be read as an int. That is
				// caught by the Exception branch, and the method returns false.
				args.put("user_level", reJson.getInt("level"));
			}
			if (reJson.has("name")) {
				args.put("user_levelName", reJson.getString("name"));
			}
			if (reJson.has("empirical")) {
				args.put("user_empirical", reJson.getInt("empirical"));
			}
			if (reJson.has("nextLevel")) {
				args.put("user_nextLevel", reJson.getString("nextLevel"));
			}
			
			args.put("user_uuid", MyAppLication.getUuId());
			args.put("user_lastLogin", 1);
			myDBAdapter.updateLastLogin("USER", args);

			myDBAdapter.close();

			MyLog.d(this, "数据已导入本地数据库:" + args);

			isOk = true;

		} catch (SQLException e) {

			e.printStackTrace();

		} catch (Exception e) {

			e.printStackTrace();
		}
		return isOk;
	}

	public boolean mySetUserInfoLastLogout() {
		boolean isOk = false;
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(myContext);
			myDBAdapter.open();

			// Logging out is done entirely by the adapter. The result is true unless opening,
			// logOutUser or closing throws.
			myDBAdapter.logOutUser();

			myDBAdapter.close();

			isOk = true;
		} catch (SQLException e) {

			e.printStackTrace();

		} catch (Exception e) {

			e.printStackTrace();
		}
		return isOk;
	}
	
	public boolean mySetUserInfoClassStatus(int classStatus) {
		boolean isOk = false;
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(myContext);
			myDBAdapter.open();

			ContentValues args = new ContentValues();

			// The class status is stored in the user_teacher_monthly column, the same column that
			// login fills from teacher.star.
			args.put("user_teacher_monthly", classStatus);
			args.put("user_uuid", MyAppLication.getUuId());
			args.put("user_lastLogin", 1);
			myDBAdapter.updateLastLogin("USER", args);

			myDBAdapter.close();

			MyLog.d(this, "数据已导入本地数据库:" + args);

			isOk = true;

		} catch (SQLException e) {

			e.printStackTrace();

		} catch (Exception e) {

			e.printStackTrace();
		}
		return isOk;
	}
	

	public boolean mySetUserInfoLast(LoginJavaBean data) {
		boolean isOk = false;
		try {
			// A null argument returns false without opening the database. A null data.user throws
			// inside the try and also ends in false.
			if (data != null) {
				MyDBAdapter myDBAdapter = new MyDBAdapter(myContext);
				myDBAdapter.open();

				ContentValues args = new ContentValues();

				// The uuid here comes from the login data. The other setters take it from
				// MyAppLication.getUuId() instead.
				args.put("user_uuid", data.user.uid);
				args.put("user_token", data.token);

				args.put("user_aid", data.user.aid);
				
				MyLog.d("aaaa", "1111_" + data.user.identifier);
				// The identifier is stored in the spare user_tempStr1 column; getDBdata reads it
				// back into mStr_Identifier.
				args.put("user_tempStr1", data.user.identifier);
				
				args.put("user_askNum", data.user.askNum);
				args.put("user_attentionNum", data.user.attentionNum);
				args.put("user_birthday", Long.valueOf(data.user.birthday));
				args.put("user_createTime", Long.valueOf(data.user.createTime));
				args.put("user_email", data.user.email);
				args.put("user_gradeId", data.user.gradeId);
				args.put("user_gradePart", data.user.gradePart);
				args.put("user_icon", data.user.icon);
				args.put("user_identification", data.user.identification);
				args.put("user_info", data.user.info);
				args.put("user_integral", data.user.integral);
				args.put("user_level", data.user.level);
				args.put("user_levelName", data.user.levelName);
				args.put("user_empirical", data.user.empirical);
				args.put("user_nextLevel", data.user.nextLevel);
				args.put("user_points", data.user.points);
				args.put("user_likes", data.user.likes);
				args.put("user_loginDate", Long.valueOf(data.user.loginDate));
				args.put("user_mob", data.user.mob);
				args.put("user_monthlyNum", data.user.monthlyNum);
				args.put("user_name", data.user.name);
				args.put("user_nickname", data.user.nickname);
				args.put("user_onlieTime", Long.valueOf(data.user.onlieTime));
				args.put("user_platform", data.user.platform);
				args.put("user_school", data.user.school);
				args.put("user_sex", data.user.sex);
				args.put("user_types", data.user.types);

				// When teacher or card is null, those columns are simply absent from args.
				if (data.teacher != null) {
					args.put("user_teacher_identityCard", data.teacher.identityCard);
					args.put("user_teacher_record", data.teacher.record);
					args.put("user_teacher_teacherCertification", data.teacher.teacherCertification);
					args.put("user_teacher_masterId", data.teacher.masterId);
					// The teacher's star value is stored in the monthly column that
					// mLong_teacher_monthly and mySetUserInfoClassStatus share.
					args.put("user_teacher_monthly", data.teacher.star);
					args.put("user_teacher_schoolId", data.teacher.schoolId);
					args.put("user_teacher_fansNum", data.teacher.fansNum);
					args.put("user_teacher_subjectId", data.teacher.subjectId);
					args.put("user_teacher_uid", data.teacher.uid);
				}

				// The card's bank, province, city and area fields go into the matching *Name
				// columns.
				if (data.card != null) {
					args.put("user_teacher_card_bankId", data.card.bankId);
					args.put("user_teacher_card_bankName", data.card.bank);
					args.put("user_teacher_card_provinceId", data.card.provinceId);
					args.put("user_teacher_card_provinceName", data.card.province);
					args.put("user_teacher_card_cityId", data.card.cityId);
					args.put("user_teacher_card_cityName", data.card.city);
					args.put("user_teacher_card_areaId", data.card.areaId);
					args.put("user_teacher_card_areaName", data.card.area);
					args.put("user_teacher_card_address", data.card.address);
					args.put("user_teacher_card_cardNumber", data.card.cardNumber);
					args.put("user_teacher_card_id", data.card.id);
					args.put("user_teacher_card_uid", data.card.uid);
				}

				// Two separate currentTimeMillis calls, so the two values can differ by a
				// millisecond or so.
				args.put("user_dateTime", System.currentTimeMillis());
				args.put("user_timeLogin", System.currentTimeMillis());

				args.put("user_lastLogin", 1);
				myDBAdapter.updateLastLogin("USER", args);

				myDBAdapter.close();

				MyLog.d(this, "数据已导入本地数据库");

				isOk = true;
			}

		} catch (SQLException e) {

			e.printStackTrace();

		} catch (Exception e) {

			e.printStackTrace();
		}
		return isOk;
	}

	/**
	 * 查询上次登陆用户
	 * 
	 * @return 成功标记
	 */
	public boolean myGetUserInfoLast() {
		boolean hasUser = false;
		try {
			MyDBAdapter dbAdapter = new MyDBAdapter(myContext);
			dbAdapter.open();

			// The query is a literal with no placeholders, so no selection arguments are passed.
			Cursor cursor = dbAdapter.search("select * from USER where user_lastLogin = 1", null);

			if (cursor.getCount() > 0) {
				getDBdata(cursor);
				MyLog.d(this, "mStr_uuId = " + mStr_uuId);
				// After this, MyAppLication.getUuId() returns the loaded user, which is the uuid
				// the setters write back with.
				MyAppLication.setUuId(mStr_uuId);
				MyAppLication.setToKen(mStr_token);
				hasUser = true;
			}
			cursor.close();
			dbAdapter.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// False when no row has the flag or a SQLException occurs. Other runtime exceptions are
		// not caught here and reach the caller.
		return hasUser;
	}

	/**
	 * 从数据库获取数据
	 * 
	 * @param cursor
	 *            游标
	 */
	private void getDBdata(Cursor cursor) {
		MyDbGetUtils myDbGetUtils = new MyDbGetUtils(cursor,
				"user_");
		cursor.moveToFirst();
		// Walks every row the cursor holds, and each pass overwrites the same fields, so the last
		// row wins. For example, if two rows have user_lastLogin = 1, the fields end up with the
		// second row's values.
		while (!cursor.isAfterLast()) {
			mStr_uuId = myDbGetUtils.getStrFromDb("uuid");
			mStr_token = myDbGetUtils.getStrFromDb("token");
			mStr_icon = myDbGetUtils.getStrFromDb("icon");
			mLong_aid = myDbGetUtils.getLongFromDb("aid");
			mStr_Identifier = myDbGetUtils.getStrFromDb("tempStr1");
			MyLog.d("aaaa", "2222_" + mStr_Identifier);
			mLong_sex = myDbGetUtils.getLongFromDb("sex");
			mLong_askNum = myDbGetUtils
					.getLongFromDb("askNum");
			mLong_attentionNum = myDbGetUtils
					.getLongFromDb("attentionNum");
			mLong_birthday = myDbGetUtils
					.getLongFromDb("birthday");
			mLong_createTime = myDbGetUtils
					.getLongFromDb("createTime");
			mStr_email = myDbGetUtils.getStrFromDb("email");
			mLong_gradeId = myDbGetUtils
					.getLongFromDb("gradeId");
			mLong_gradePartId = myDbGetUtils
					.getLongFromDb("gradePart");
			mLong_identification = myDbGetUtils
					.getLongFromDb("identification");
			mStr_info = myDbGetUtils.getStrFromDb("info");
			mLong_integral = myDbGetUtils
					.getLongFromDb("integral");
			mLong_level = myDbGetUtils.getLongFromDb("level");
			mStr_levelName = myDbGetUtils.getStrFromDb("levelName");
			mLong_empirical = myDbGetUtils.getLongFromDb("empirical");
			mStr_nextLevel = myDbGetUtils.getStrFromDb("nextLevel");
			mLong_likes = myDbGetUtils
					.getLongFromDb("likes");
			mLong_loginDate = myDbGetUtils
					.getLongFromDb("loginDate");
			mStr_mob = myDbGetUtils.getStrFromDb("mob");
			mLong_monthlyNum = myDbGetUtils
					.getLongFromDb("monthlyNum");
			mStr_name = myDbGetUtils.getStrFromDb("name");
			mStr_nickname = myDbGetUtils
					.getStrFromDb("nickname");
			mLong_onlieTime = myDbGetUtils
					.getLongFromDb("onlieTime");
			mStr_platform = myDbGetUtils
					.getStrFromDb("platform");
			mLong_points = myDbGetUtils
					.getLongFromDb("points");
			mStr_school = myDbGetUtils
					.getStrFromDb("school");
			mLong_types = myDbGetUtils
					.getLongFromDb("types");
			mStr_TimeLogin = myDbGetUtils
					.getStrFromDb("timeLogin");
			mStr_dateTime = myDbGetUtils
					.getStrFromDb("dateTime");
			// The flag is read through the int getter and widened to long.
			mLong_LastLogin = myDbGetUtils
					.getIntFromDb("lastLogin");

			mLong_teacher_card_bankId = myDbGetUtils
					.getLongFromDb("teacher_card_bankId");
			mStr_teacher_card_bankName = myDbGetUtils
					.getStrFromDb("teacher_card_bankName");
			mStr_teacher_card_provinceId = myDbGetUtils
					.getStrFromDb("teacher_card_provinceId");
			mStr_teacher_card_provinceName = myDbGetUtils
					.getStrFromDb("teacher_card_provinceName");
			mStr_teacher_card_cityId = myDbGetUtils
					.getStrFromDb("teacher_card_cityId");
			mStr_teacher_card_cityName = myDbGetUtils
					.getStrFromDb("teacher_card_cityName");
			mStr_teacher_card_areaId = myDbGetUtils
					.getStrFromDb("teacher_card_areaId");
			mStr_teacher_card_areaName = myDbGetUtils
					.getStrFromDb("teacher_card_areaName");
			mStr_teacher_card_cardNumber = myDbGetUtils
					.getStrFromDb("teacher_card_cardNumber");
			mStr_teacher_card_address = myDbGetUtils
					.getStrFromDb("teacher_card_address");
			// These id and count columns are read through getIntFromDb, not getLongFromDb, and the
			// int result is widened to long.
			mLong_teacher_card_id = myDbGetUtils
					.getIntFromDb("teacher_card_id");
			mLong_teacher_card_uid = myDbGetUtils
					.getIntFromDb("teacher_card_uid");

			mStr_teacher_identityCard = myDbGetUtils
					.getStrFromDb("teacher_identityCard");
			mStr_teacher_record = myDbGetUtils
					.getStrFromDb("teacher_record");
			mStr_teacher_teacherCertification = myDbGetUtils
					.getStrFromDb("teacher_teacherCertification");
			mLong_teacher_masterId = myDbGetUtils
					.getIntFromDb("teacher_masterId");
			mLong_teacher_monthly = myDbGetUtils
					.getIntFromDb("teacher_monthly");
			mLong_teacher_schoolId = myDbGetUtils
					.getIntFromDb("teacher_schoolId");
			mLong_teacher_fansNum = myDbGetUtils
					.getIntFromDb("teacher_fansNum");
			mLong_teacher_subjectId = myDbGetUtils
					.getIntFromDb("teacher_subjectId");
			mLong_teacher_uid = myDbGetUtils
					.getIntFromDb("teacher_uid");

			cursor.moveToNext();
		}
		// Only the helper is closed here. The cursor is closed by the caller after this returns.
		myDbGetUtils.close();
	}

	/**
	 * 这个函数如果要回收的话可以用
	 */
	public void onDestroy() {
		// Clears the loaded profile, teacher and card fields to the -1 or "" sentinels, with the
		// fans count going to 0. The token and identifier fields are not touched, and
		// mLong_teacher_monthly becomes -1 rather than its declared 0.
		mStr_uuId = "";
		mLong_askNum = -1;
		mLong_attentionNum = -1;
		mLong_birthday = -1;
		mLong_createTime = -1;
		mStr_email = "";

		mLong_gradeId = -1;
		mLong_gradePartId = -1;
		mStr_icon = "";
		mLong_identification = -1;
		mStr_info = "";
		mLong_integral = -1;
		mLong_level = -1;
		mStr_levelName = "";
		mLong_empirical = -1;
		mStr_nextLevel = "";
		mLong_likes = -1;
		mLong_loginDate = -1;
		mStr_mob = "";
		mLong_monthlyNum = -1;
		mStr_name = "";
		mStr_nickname = "";
		mLong_onlieTime = -1;
		mStr_platform = "";
		mLong_points = -1;
		mStr_school = "";
		mLong_sex = -1;
		mLong_types = -1;
		mStr_TimeLogin = "";
		mStr_dateTime = "";
		mLong_LastLogin = -1;
		mLong_types = -1;
		mStr_TimeLogin = "";

		mLong_teacher_card_bankId = -1;
		mStr_teacher_card_bankName = "";
		mStr_teacher_card_provinceId = "";
		mStr_teacher_card_provinceName = "";
		mStr_teacher_card_cityId = "";
		mStr_teacher_card_cityName = "";
		mStr_teacher_card_areaId = "";
		mStr_teacher_card_areaName = "";
		mStr_teacher_card_cardNumber = "";
		mStr_teacher_card_address = "";
		mLong_teacher_card_id = -1;
		mLong_teacher_card_uid = -1;

		mStr_teacher_identityCard = "";
		mStr_teacher_record = "";
		mStr_teacher_teacherCertification = "";
		mLong_teacher_masterId = -1;
		mLong_teacher_monthly = -1;
		mLong_teacher_schoolId = -1;
		mLong_teacher_fansNum = 0;
		mLong_teacher_subjectId = -1;
		mLong_teacher_uid = -1;
	}
}
