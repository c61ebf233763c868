/*
 * Keeps the signed-in teacher's row in the local FRIEND table in step with server data, and reads
 * that row back into public fields. Each save method builds a ContentValues set of user_-prefixed
 * columns and passes it to MyDBAdapter.updateLastLogin for the FRIEND table. Every save also adds
 * user_uuid and user_lastLogin = 1, and returns true only when no exception escaped. The saves
 * come in slices (the full login record, personal data, bank card, points and title), so each call
 * supplies only its own columns. myGetUserInfo selects rows by user_uuid and lets getDBdata copy
 * their columns into the public fields, which hold -1 or empty-string defaults until a row is read
 * and return to them in onDestroy.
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

/*********
 * 
 * FRIEND表 本地数据库管理类
 *
 */
public class MyFriendDbInfo {
	/**
	 * Context used to build every MyDBAdapter in this class; a constructor sets it once and
	 * nothing here changes it afterwards.
	 */
	private Context myContext = null;
	public MyFriendDbInfo(){
		// With no context passed in, the application instance serves as the context for all
		// database access.
		myContext  = MyAppLication.getInstance() ;
	}
	public MyFriendDbInfo(Context mContext){
		myContext  = mContext  ;
	}
	/**
	 * Loads the rows whose user_uuid equals strUserId into the public fields. With no match the
	 * fields keep what they held before, either the defaults or values from an earlier load, and
	 * the void return gives no sign of which happened. Only SQLException is caught here; any other
	 * exception reaches the caller.
	 */
	public void myGetUserInfo(String strUserId){
		Cursor cursor ;
		try {
			MyDBAdapter dbAdapter = new MyDBAdapter(myContext);
			dbAdapter.open();
			// The id is bound to the ? placeholder rather than joined into the SQL text, so quotes
			// or other characters in it need no escaping.
			cursor = dbAdapter.search("select * from FRIEND"+" where user_uuid = ?", new String[]{strUserId});
			// A count of zero skips getDBdata entirely, which is what leaves the fields untouched
			// on a miss.
			if (cursor.getCount() > 0) { // 查询到
				getDBdata(cursor);
			}
			// The cursor and the adapter are released only on this normal path, after getDBdata
			// has finished reading.
			cursor.close();
			dbAdapter.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 保存用户信息到本地 数据库---FRIEND表(教师个人信息部分)
	 * 
	 */
	public boolean mySetUserInfoLastEditPresonalData(PersonalData mPersonalData){
		// Stays false unless every step through the log line completes; any exception, SQL or
		// otherwise, is printed and turns into a false return.
		boolean isRight = false;
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(myContext);
			myDBAdapter.open();
			ContentValues args = new ContentValues();
				args.put("user_gradePart", mPersonalData.gradePart);//用户范围部分id （年级）
				args.put("user_gradeId", mPersonalData.gradeId);//用户范围id（幼儿 小学 。。。。。）
				args.put("user_aid", mPersonalData.aid);//地区
				args.put("user_sex", mPersonalData.sex);//性别
				args.put("user_token", mPersonalData.token);
				args.put("user_nickname", mPersonalData.nickname);//昵称
				// A birthday text such as "2000-01-15" is converted by MyTimes with the
				// "yyyy-MM-dd" pattern to epoch milliseconds, matching the numeric user_birthday
				// that mySetUserInfoLast stores. An empty birthday leaves the key out of args
				// altogether.
				if(!MyString.isEmptyStr(mPersonalData.birthday)){ //生日为空？
					long birthday = MyTimes.getMillisFromDate(mPersonalData.birthday,"yyyy-MM-dd");
					args.put("user_birthday", birthday);//生日
				}
				args.put("user_name", mPersonalData.name);//用户名
				args.put("user_school", mPersonalData.school);//学校
				args.put("user_email", mPersonalData.email);//邮箱
				args.put("user_info", mPersonalData.info);//签名
				args.put("user_icon", mPersonalData.icon);//头像
				// The uuid comes from the application rather than from mPersonalData, so the
				// values are tied to the currently signed-in user.
				args.put("user_uuid", MyAppLication.getUuId()); //用户id
				args.put("user_lastLogin", 1);//当前用户 最近一次登陆
				// Every put must come before this call; a value added to args afterwards would not
				// be written.
				myDBAdapter.updateLastLogin("FRIEND", args);
				myDBAdapter.close();
				// Only the column names are logged, not their values.
				MyLog.d(this, "数据已导入本地数据库:" + args.keySet());
				isRight = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		return isRight;
	}
	/**
	 * 保存用户信息到本地 数据库---FRIEND表(银行卡信息部分)
	 * 
	 */
	public boolean mySetUserInfoLastBankInfo(MyBankInfoData mMyBankInfoData){
		// The bank save follows the same success-flag pattern: false on any caught exception, true
		// once the write and close have run.
		boolean isRight = false;
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(myContext);
			myDBAdapter.open();
			ContentValues args = new ContentValues();
				args.put("user_teacher_card_bankId", mMyBankInfoData.bankId);//银行id
				args.put("user_teacher_card_bankName", mMyBankInfoData.bankName);//银行名称
				args.put("user_teacher_card_provinceId", mMyBankInfoData.provinceId);//省份id
				args.put("user_teacher_card_provinceName", mMyBankInfoData.provinceName);//省份名称
				args.put("user_teacher_card_cityId", mMyBankInfoData.cityId);//城市 id
				args.put("user_teacher_card_cityName", mMyBankInfoData.cityName);//城市名称
				args.put("user_teacher_card_areaId", mMyBankInfoData.areaId);//区域id
				args.put("user_teacher_card_areaName", mMyBankInfoData.areaName);//区域名称
				args.put("user_teacher_card_cardNumber", mMyBankInfoData.cardNumber);//银行帐号
				args.put("user_teacher_card_address", mMyBankInfoData.address);//地址
				// The real name goes into user_name, the same column the personal-data save fills
				// from name. Whichever of the two runs last decides the stored name.
				args.put("user_name", mMyBankInfoData.realName);//真实姓名
				args.put("user_uuid", MyAppLication.getUuId()); //用户id
				args.put("user_lastLogin", 1);//当前用户 最近一次登陆
				myDBAdapter.updateLastLogin("FRIEND", args);
				myDBAdapter.close();
				MyLog.d(this, "数据已导入本地数据库:" + args.keySet());
				isRight = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		return isRight;
	}
	/**
	 * 保存用户信息到本地 数据库---FRIEND表(学分部分)
	 * 
	 */
	public boolean mySetUserInfoLastXueFen(int reXueFen){
		// Only the points column, plus the uuid and last-login marker, is supplied by this save.
		boolean isRight = false;
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(myContext);
			myDBAdapter.open();
			ContentValues args = new ContentValues();
				// The number is stored as given; nothing here adds it to a previous value.
				args.put("user_points", reXueFen);//学分
				args.put("user_uuid", MyAppLication.getUuId()); //用户id
				args.put("user_lastLogin", 1);//当前用户 最近一次登陆
				myDBAdapter.updateLastLogin("FRIEND", args);
				myDBAdapter.close();
				// Unlike the other slice saves, this log prints the whole args set, values
				// included.
				MyLog.d(this, "数据已导入本地数据库:" + args);
				isRight = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		return isRight;
	}
	/**
	 * 保存用户信息到本地 数据库---FRIEND表(称号信息部分)
	 * 
	 */
	public boolean mySetUserInfoLastMeTitleInfo(JSONObject reJson){
		boolean isRight = false;
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(myContext);
			myDBAdapter.open();
			// Starts from the values MyDbPutJsonUtils builds out of reJson with the "friend_"
			// prefix. The title fields below are then added under user_ column names to that same
			// set.
			MyDbPutJsonUtils myDbPutJsonUtils = new MyDbPutJsonUtils(reJson, "friend_");
			ContentValues args = myDbPutJsonUtils.getContentValues(); //得到保存数据
			// Each title key is optional, and a missing key leaves its column out of args. For
			// example, {"level":3,"name":"a"} adds user_level 3 and user_levelName "a" only. A
			// value getInt cannot convert throws JSONException before updateLastLogin runs; it is
			// caught below, so nothing is written and false is returned.
			if (reJson
					.has("level")) {// level	否	integer	称号等级
				args.put("user_level", reJson.getInt("level"));
			}
			if (reJson
					.has("name")) {// 		否	varchar	称号名称
				args.put("user_levelName", reJson.getString("name"));
			}
			if (reJson
					.has("empirical")) {// emptrical	否	integer	所需经验
				args.put("user_empirical", reJson.getInt("empirical"));
			}
			// nextLevel is read as a string, matching the text column user_nextLevel used by the
			// full login save.
			if(reJson.has("nextLevel")){//nextLevel	否	string	距离下一等级
				args.put("user_nextLevel", reJson.getString("nextLevel"));
			}
			args.put("user_uuid", MyAppLication.getUuId()); //用户id
			args.put("user_lastLogin", 1);//当前用户 最近一次登陆
			myDBAdapter.updateLastLogin("FRIEND", args);
			myDBAdapter.close();
			MyLog.d(this, "数据已导入本地数据库:" + args);
				isRight = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		return isRight;
	}
	/**
	 * 保存用户信息到本地 数据库---FRIEND表
	 * 
	 */
	public boolean mySetUserInfoLast(LoginJavaBean data){
		// Null data returns false without opening the database.
		boolean isRight = false;
		if(data!=null){
			try {
				// data.user is dereferenced without a check. If it is null, the
				// NullPointerException is caught by the generic handler, and false is returned
				// before anything is written.
				MyDBAdapter myDBAdapter = new MyDBAdapter(myContext);
				myDBAdapter.open();
				ContentValues args = new ContentValues();
				// Unlike the slice saves, the uuid here comes from the server record,
				// data.user.uid, not from the application.
				args.put("user_uuid", data.user.uid);
				args.put("user_token", data.token);
				args.put("user_aid", data.user.aid);
				args.put("user_askNum", data.user.askNum);//（整型） - 问题数 设为必填
				args.put("user_attentionNum", data.user.attentionNum);//（整型） - 粉丝数 设为必填
				// The birthday is stored as the server delivered it, with no date parsing, unlike
				// the personal-data save.
				args.put("user_birthday", data.user.birthday);//（整型） -生日 设为必填
				args.put("user_createTime",data.user.createTime);//（整型） - 创建时间 设为必填
				args.put("user_email",data.user.email);//（字符串） - 邮箱
				args.put("user_gradeId",data.user.gradeId);//（ 整型） - 用户范围
				args.put("user_gradePart",data.user.gradePart);//（整型） - 用户部分范围
				args.put("user_icon",data.user.icon);//（字符串） - 头像
				args.put("user_identification",data.user.identification);//（整型） - 用户标识
				args.put("user_info",data.user.info);//（字符串） - 签名
				args.put("user_integral",data.user.integral);//（ 整型） - 积分
				args.put("user_level",data.user.level);//设为必填 （整型） - 等级
				args.put("user_levelName",data.user.levelName);//（字符串） - 等级名称
				args.put("user_empirical",data.user.empirical);//（整型） - 经验值
				args.put("user_nextLevel",data.user.nextLevel);//（字符串） - 提示
				args.put("user_points",data.user.points);//（整型） - 学分
				args.put("user_likes",data.user.likes);//（整型） - 获赞
				args.put("user_loginDate",data.user.loginDate);//（ 整型） - 登入时间
				args.put("user_mob",data.user.mob);//（字符串） - 手机
				args.put("user_monthlyNum", data.user.monthlyNum);//（ 整型） - 月吸纳新数 设为必填
				args.put("user_name", data.user.name);//    （字符串） - 名称 设为必填  默认手机号
				args.put("user_nickname", data.user.nickname);//（字符串） -昵称 设为必填
				args.put("user_onlieTime", data.user.onlieTime);//（整型） - 上次在线时间 设为必填
				args.put("user_platform", data.user.platform);//（ 字符串） -平台 设为必填
				args.put("user_school",data.user.school);//（字符串） -学校名称 设为必填
				args.put("user_sex",data.user.sex);//（ 整型） -性别 设为必填
				args.put("user_types",data.user.types);//（整型） - 用户类型
				
				// Teacher details are optional; when data.teacher is null, all eight
				// user_teacher_* columns are absent from args.
				if(data.teacher!=null){
					args.put("user_teacher_identityCard",data.teacher.identityCard);//（字符串） - 证件id
					args.put("user_teacher_record",data.teacher.record);//（字符串） - 学历
					args.put("user_teacher_teacherCertification", data.teacher.teacherCertification);//（字符串） - 教师证编号
					args.put("user_teacher_masterId", data.teacher.masterId);//（整型） - 擅长科目id
					args.put("user_teacher_monthly", data.teacher.monthly);//（整型） - 月回答数
					args.put("user_teacher_schoolId", data.teacher.schoolId);//（整型） - 学校id
					args.put("user_teacher_subjectId", data.teacher.subjectId);//（整型） - 教授科目id
					args.put("user_teacher_uid", data.teacher.uid);//（整型） - uid
				}
				// The card's bank, province, city and area names go into the same ...Name columns
				// the bank-info save uses, so getDBdata reads both paths alike. A null card leaves
				// all twelve card columns out.
				if(data.card!=null){
					args.put("user_teacher_card_bankId",data.card.bankId);//（整型） - 银行id
					args.put("user_teacher_card_bankName",data.card.bank);//（字符串） - 银行名称
					args.put("user_teacher_card_provinceId", data.card.provinceId);//省份id
					args.put("user_teacher_card_provinceName", data.card.province);//（字符串） - 省份名称
					args.put("user_teacher_card_cityId",data.card.cityId);//城市id
					args.put("user_teacher_card_cityName",data.card.city);//（字符串） - 城市名称
					args.put("user_teacher_card_areaId",data.card.areaId);//区域id
					args.put("user_teacher_card_areaName",data.card.area);//（字符串） - 区域名称
					args.put("user_teacher_card_address",data.card.address);//（字符串） - 地址
					args.put("user_teacher_card_cardNumber",data.card.cardNumber);//（字符串） - 银行帐号
					args.put("user_teacher_card_id", data.card.id);//（整型） - 银行卡id
					args.put("user_teacher_card_uid", data.card.uid);//（整型） - uid
				}
				// There are two separate currentTimeMillis calls, so the two stamps can differ
				// slightly.
				args.put("user_dateTime",System.currentTimeMillis());//这个用户最后读取时间
				args.put("user_timeLogin", System.currentTimeMillis());//最后登陆时间
				args.put("user_lastLogin", 1);//当前用户 最近一次登陆
				// The whole record, including any teacher and card parts, is handed over in one
				// call, after all optional sections have been added.
				myDBAdapter.updateLastLogin("FRIEND", args);
				myDBAdapter.close();
				MyLog.d(this, "数据已导入本地数据库:" + args.keySet());
				isRight = true;
			} catch (SQLException e) {
				e.printStackTrace();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return isRight ;
	}
	/**
	 * 读取最近登录用户信息（未实现，始终返回 false）
	 * 
	 */
	public boolean myGetUserInfoLast(){
		return false;
	}
	/**
	 * Reads through MyDbGetUtils with the "user_" prefix, so each key below is a column name
	 * without that prefix; for example, "teacher_card_bankId" reads user_teacher_card_bankId.
	 * Every row overwrites all fields, so when several rows match, the last row's values remain.
	 */
	private void getDBdata(Cursor cursor){
		MyDbGetUtils myDbGetUtils = new MyDbGetUtils(cursor, "user_");
		// Rewinds to the first row, since the caller only checked the row count before passing the
		// cursor in.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			mStr_uuId = myDbGetUtils.getStrFromDb("uuid");
			mStr_token= myDbGetUtils.getStrFromDb("token");
			mStr_icon= myDbGetUtils.getStrFromDb("icon");
			mLong_aid = myDbGetUtils.getLongFromDb("aid");
			mLong_sex= myDbGetUtils.getLongFromDb("sex");
			mLong_askNum= myDbGetUtils.getLongFromDb("askNum");
			mLong_attentionNum= myDbGetUtils.getLongFromDb("attentionNum");
			mLong_birthday= myDbGetUtils.getLongFromDb("birthday");
			mLong_createTime= myDbGetUtils.getLongFromDb("createTime");
			mStr_email= myDbGetUtils.getStrFromDb("email");
			mLong_gradeId= myDbGetUtils.getLongFromDb("gradeId");
			mLong_gradePartId= myDbGetUtils.getLongFromDb("gradePart");
			mLong_identification= myDbGetUtils.getLongFromDb("identification");
			mStr_info= myDbGetUtils.getStrFromDb("info");
			mLong_integral= myDbGetUtils.getLongFromDb("integral");
			mLong_level= myDbGetUtils.getLongFromDb("level");
			mStr_levelName= myDbGetUtils.getStrFromDb("levelName");
			mLong_empirical= myDbGetUtils.getLongFromDb("empirical");
			mStr_nextLevel= myDbGetUtils.getStrFromDb("nextLevel");
			mLong_likes = myDbGetUtils.getLongFromDb("likes");
			mLong_loginDate= myDbGetUtils.getLongFromDb("loginDate");
			mStr_mob= myDbGetUtils.getStrFromDb("mob");
			mLong_monthlyNum= myDbGetUtils.getLongFromDb("monthlyNum");
			mStr_name= myDbGetUtils.getStrFromDb("name");
			mStr_nickname= myDbGetUtils.getStrFromDb("nickname");
			mLong_onlieTime= myDbGetUtils.getLongFromDb("onlieTime");
			mStr_platform= myDbGetUtils.getStrFromDb("platform");
			mLong_points= myDbGetUtils.getLongFromDb("points");
			mStr_school = myDbGetUtils.getStrFromDb("school");
			mLong_types= myDbGetUtils.getLongFromDb("types");
			// timeLogin and dateTime were written as millisecond numbers by mySetUserInfoLast, but
			// are read here with getStrFromDb into String fields.
			mStr_TimeLogin= myDbGetUtils.getStrFromDb("timeLogin");
			mStr_dateTime= myDbGetUtils.getStrFromDb("dateTime");
			// lastLogin is read with getIntFromDb and widened into a long field.
			mLong_LastLogin= myDbGetUtils.getIntFromDb("lastLogin");
			
			mLong_teacher_card_bankId = myDbGetUtils.getLongFromDb("teacher_card_bankId");
			mStr_teacher_card_bankName = myDbGetUtils.getStrFromDb("teacher_card_bankName");
			
			// Province, city and area ids are read as strings, unlike bankId, which is read as a
			// long.
			mStr_teacher_card_provinceId= myDbGetUtils.getStrFromDb("teacher_card_provinceId");
			mStr_teacher_card_provinceName= myDbGetUtils.getStrFromDb("teacher_card_provinceName");
			mStr_teacher_card_cityId= myDbGetUtils.getStrFromDb("teacher_card_cityId");
			mStr_teacher_card_cityName= myDbGetUtils.getStrFromDb("teacher_card_cityName");
			mStr_teacher_card_areaId= myDbGetUtils.getStrFromDb("teacher_card_areaId");
			mStr_teacher_card_areaName= myDbGetUtils.getStrFromDb("teacher_card_areaName");
			mStr_teacher_card_cardNumber= myDbGetUtils.getStrFromDb("teacher_card_cardNumber");
			mStr_teacher_card_address= myDbGetUtils.getStrFromDb("teacher_card_address");
			// The card and teacher ids are read with getIntFromDb and widened into long fields.
			mLong_teacher_card_id= myDbGetUtils.getIntFromDb("teacher_card_id");
			mLong_teacher_card_uid= myDbGetUtils.getIntFromDb("teacher_card_uid");
			mStr_teacher_identityCard= myDbGetUtils.getStrFromDb("teacher_identityCard");
			mStr_teacher_record = myDbGetUtils.getStrFromDb("teacher_record");
			mStr_teacher_teacherCertification= myDbGetUtils.getStrFromDb("teacher_teacherCertification");
			mLong_teacher_masterId= myDbGetUtils.getIntFromDb("teacher_masterId");
			mLong_teacher_monthly= myDbGetUtils.getIntFromDb("teacher_monthly");
			mLong_teacher_schoolId= myDbGetUtils.getIntFromDb("teacher_schoolId");
			mLong_teacher_subjectId= myDbGetUtils.getIntFromDb("teacher_subjectId");
			mLong_teacher_uid= myDbGetUtils.getIntFromDb("teacher_uid");
			// Advancing the cursor is what ends the loop; without it, isAfterLast would never
			// become true.
			cursor.moveToNext();
		}
		// Releases the helper; myGetUserInfo closes the cursor itself afterwards.
		myDbGetUtils.close();
	}
	/**
	 * Public snapshot of the loaded row. An empty string or -1 means no row has set the field yet,
	 * and onDestroy restores these same values.
	 */
	public String mStr_uuId = "";
	public String mStr_token = "";
	public long mLong_aid = -1;
	public long mLong_askNum =-1;
	public long mLong_attentionNum =-1;
	public long mLong_birthday =-1;
	public long mLong_createTime =-1;
	public String mStr_email = "";
	public long mLong_gradeId =-1;
	public long mLong_gradePartId =-1;
	public String mStr_icon = "";
	public long mLong_identification =-1;
	public String mStr_info = "";
	public long mLong_integral =-1;
	public long mLong_level =-1;
	public String mStr_levelName = "";
	public long mLong_empirical =-1;
	public String mStr_nextLevel = "";
	public long mLong_points =-1;
	public long mLong_likes =-1;
	public long mLong_loginDate =-1;
	public String mStr_mob = "";
	public long mLong_monthlyNum =-1;
	public String mStr_name = "";
	public String mStr_nickname = "";
	public long mLong_onlieTime =-1;
	public String mStr_platform = "";
	public String mStr_school = "";
	public long mLong_sex =-1;
	public long mLong_types =-1;
	public String mStr_TimeLogin = "";
	public String mStr_dateTime = "";
	public long mLong_LastLogin = -1;
	public long mLong_teacher_LastLogin = -1;
	
	/**
	 * Bank card and teacher fields, filled from the user_teacher_card_* and user_teacher_* columns
	 * written by the full login and bank-info saves.
	 */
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
	public String mStr_teacher_identityCard="";
	public String mStr_teacher_record = "";
	public String mStr_teacher_teacherCertification = "";
	public long mLong_teacher_masterId = -1;
	public long mLong_teacher_monthly = -1;
	public long mLong_teacher_schoolId =-1;
	public long mLong_teacher_subjectId =-1;
	public long mLong_teacher_uid = -1;
	/** 清空资源 */
	public void onDestroy() {
		// Returns every field to its declared default, so an instance reused afterwards looks as
		// if no row had been loaded. The database itself is not touched.
		mStr_uuId = "";
		mStr_token = "";
		mLong_aid = -1;
		mLong_teacher_LastLogin = -1;
		mLong_askNum =-1;
		mLong_attentionNum =-1;
		mLong_birthday =-1;
		mLong_createTime =-1;
		mStr_email = "";
		mLong_gradeId =-1;
		mLong_gradePartId =-1;
		mStr_icon = "";
		mLong_identification =-1;
		mStr_info = "";
		mLong_integral =-1;
		mLong_level =-1;
		mStr_levelName = "";
		mLong_empirical =-1;
		mStr_nextLevel = "";
		mLong_likes =-1;
		mLong_loginDate =-1;
		mStr_mob = "";
		mLong_monthlyNum =-1;
		mStr_name = "";
		mStr_nickname = "";
		mLong_onlieTime =-1;
		mStr_platform = "";
		mLong_points = -1;
		mStr_school = "";
		mLong_sex =-1;
		mLong_types =-1;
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
		mStr_teacher_identityCard="";
		mStr_teacher_record = "";
		mStr_teacher_teacherCertification = "";
		mLong_teacher_masterId = -1;
		mLong_teacher_monthly = -1;
		mLong_teacher_schoolId =-1;
		mLong_teacher_subjectId =-1;
		mLong_teacher_uid = -1;
	}
}
