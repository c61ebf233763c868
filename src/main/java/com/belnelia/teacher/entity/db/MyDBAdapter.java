/*
 * Opens the app's SQLite database and wraps insert, update, delete and raw queries, plus two
 * operations on account rows. Each table's schema is a comma-separated column string in TABLES.
 * DbHelper builds its CREATE TABLE statements from those strings, and isColumn builds its
 * column-name set from the same strings, so editing one string changes both. open must be called
 * before any data method, because mDb is null until then.
 */
package com.belnelia.teacher.entity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * 本地 SQLite 数据库：USER（登录过的账号，每个 user_uuid 一行，user_lastLogin = 1 为当前账号）、
 * FRIEND（与 USER 同列）、MESSAGE（每个问题一行）、MESSAGEALL（聊天记录）。
 * 用法：new MyDBAdapter(ctx).open(); ...; close();
 */
public class MyDBAdapter {

	private static final String DB_NAME = "teacher.db";
	/**
	 * Raising this makes onUpgrade drop and recreate every table, so all stored rows are lost.
	 */
	private static final int DB_VERSION = 1;

	/** USER 和 FRIEND 的列 */
	private static final String USER_COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "user_uuid TEXT,user_token TEXT,user_aid INTEGER,user_tempStr1 TEXT,"
			+ "user_askNum INTEGER,user_attentionNum INTEGER,user_birthday INTEGER,"
			+ "user_createTime INTEGER,user_email TEXT,user_gradeId INTEGER,user_gradePart INTEGER,"
			+ "user_icon TEXT,user_identification INTEGER,user_info TEXT,user_integral INTEGER,"
			+ "user_level INTEGER,user_levelName TEXT,user_empirical INTEGER,user_nextLevel TEXT,"
			+ "user_points INTEGER,user_likes INTEGER,user_loginDate INTEGER,user_mob TEXT,"
			+ "user_monthlyNum INTEGER,user_name TEXT,user_nickname TEXT,user_onlieTime INTEGER,"
			+ "user_platform TEXT,user_school TEXT,user_sex INTEGER,user_types INTEGER,"
			+ "user_dateTime INTEGER,user_timeLogin INTEGER,user_lastLogin INTEGER DEFAULT 0,"
			+ "user_teacher_identityCard TEXT,user_teacher_record TEXT,"
			+ "user_teacher_teacherCertification TEXT,user_teacher_masterId INTEGER,"
			+ "user_teacher_monthly INTEGER,user_teacher_schoolId INTEGER,user_teacher_fansNum INTEGER,"
			+ "user_teacher_subjectId INTEGER,user_teacher_uid INTEGER,"
			+ "user_teacher_card_bankId INTEGER,user_teacher_card_bankName TEXT,"
			+ "user_teacher_card_provinceId TEXT,user_teacher_card_provinceName TEXT,"
			+ "user_teacher_card_cityId TEXT,user_teacher_card_cityName TEXT,"
			+ "user_teacher_card_areaId TEXT,user_teacher_card_areaName TEXT,"
			+ "user_teacher_card_address TEXT,user_teacher_card_cardNumber TEXT,"
			+ "user_teacher_card_id INTEGER,user_teacher_card_uid INTEGER";

	private static final String MESSAGE_COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "message_userSelfId TEXT,message_Id TEXT,message_Text TEXT,message_MsgUserId TEXT,"
			+ "message_HeadPicUrl TEXT,message_MsgUserName TEXT,message_tempStr1 TEXT,"
			+ "message_tempStr2 TEXT,message_tempStr3 TEXT,message_tempStr4 TEXT,message_tempStr5 TEXT,"
			+ "message_tempStr6 TEXT,message_tempStr7 TEXT,message_tempLong1 INTEGER";

	private static final String MESSAGEALL_COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "record_userSelfId TEXT,record_MsgUserId TEXT,record_Id TEXT,record_IsReceive INTEGER,"
			+ "record_Type INTEGER,record_Text TEXT,record_LocalUri TEXT,record_TimesTamp INTEGER,"
			+ "record_tempLong1 INTEGER,record_tempLong2 INTEGER,record_ImageHeight INTEGER,"
			+ "record_ImageWidth INTEGER,record_IsRead INTEGER DEFAULT 0,record_IsSend INTEGER DEFAULT 0";

	/**
	 * Each entry is {table name, column definitions}; USER and FRIEND share one definition, so
	 * their columns are identical.
	 */
	private static final String[][] TABLES = { { "USER", USER_COLUMNS }, { "FRIEND", USER_COLUMNS },
			{ "MESSAGE", MESSAGE_COLUMNS }, { "MESSAGEALL", MESSAGEALL_COLUMNS } };

	/**
	 * Built once by isColumn and shared by all instances.
	 */
	private static Set<String> sColumns;

	private final DbHelper mHelper;
	private SQLiteDatabase mDb;

	public MyDBAdapter(Context context) {
		mHelper = new DbHelper(context);
	}

	/** 是否为某张表的列名 */
	public static synchronized boolean isColumn(String name) {
		if (sColumns == null) {
			sColumns = new HashSet<String>();
			for (String[] table : TABLES) {
				for (String column : table[1].split(",")) {
					// Keeps the first word of each definition, so "user_lastLogin INTEGER DEFAULT
					// 0" gives "user_lastLogin". The set mixes every table, so a true result does
					// not say which table has the column.
					sColumns.add(column.split(" ")[0]);
				}
			}
		}
		return sColumns.contains(name);
	}

	public MyDBAdapter open() throws SQLException {
		// On first use this creates the tables through DbHelper.onCreate.
		mDb = mHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		// The field mDb is not cleared, so open must run again before this adapter is reused.
		mHelper.close();
	}

	public long insert(String table, ContentValues values) {
		// Returns the new row id, or -1 if SQLite reports an error.
		return mDb.insert(table, null, values);
	}

	public int update(String table, ContentValues values, String whereClause) {
		// No bound arguments are accepted, so any values must be written into whereClause; a null
		// clause updates every row.
		return mDb.update(table, values, whereClause, null);
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		return mDb.delete(table, whereClause, whereArgs);
	}

	public Cursor search(String sql, String[] selectionArgs) {
		return mDb.rawQuery(sql, selectionArgs);
	}

	/**
	 * 按 user_uuid 写入账号行：有则更新，无则插入。values 带 user_lastLogin = 1 时，其它账号的
	 * user_lastLogin 清为 0，使该账号成为唯一的最近登录账号。
	 */
	public void updateLastLogin(String table, ContentValues values) {
		// values must carry user_uuid, because it keys both the clearing step and the update.
		String[] uuid = { values.getAsString("user_uuid") };
		// The clearing, the update and any insert commit together or not at all.
		mDb.beginTransaction();
		try {
			// Comparing through equals skips the clearing step when user_lastLogin is absent,
			// instead of failing on unboxing.
			if (Integer.valueOf(1).equals(values.getAsInteger("user_lastLogin"))) {
				ContentValues off = new ContentValues();
				off.put("user_lastLogin", 0);
				mDb.update(table, off, "user_uuid <> ?", uuid);
			}
			// Zero matched rows means this uuid is new, so the row is inserted. If insertOrThrow
			// fails, setTransactionSuccessful is skipped and everything rolls back. Example: with
			// rows a(0) and b(1), saving a with 1 sets b to 0 and a to 1.
			if (mDb.update(table, values, "user_uuid = ?", uuid) == 0) {
				mDb.insertOrThrow(table, null, values);
			}
			mDb.setTransactionSuccessful();
		} finally {
			// Commits only if setTransactionSuccessful ran; otherwise the transaction rolls back.
			mDb.endTransaction();
		}
	}

	/** 退出登录：当前账号不再是最近登录账号，并清掉它的 token */
	public void logOutUser() {
		ContentValues values = new ContentValues();
		values.put("user_lastLogin", 0);
		values.put("user_token", "");
		// Changes every row whose user_lastLogin is 1; if there is none, nothing changes.
		mDb.update("USER", values, "user_lastLogin = ?", new String[] { "1" });
	}

	private static class DbHelper extends SQLiteOpenHelper {

		DbHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			for (String[] table : TABLES) {
				db.execSQL("CREATE TABLE " + table[0] + " (" + table[1] + ")");
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Every table is dropped and rebuilt without migrating data.
			for (String[] table : TABLES) {
				db.execSQL("DROP TABLE IF EXISTS " + table[0]);
			}
			onCreate(db);
		}
	}
}
