package com.game.miniram.donpush.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.game.miniram.donpush.bean.SDKInfo;
import com.game.miniram.donpush.bean.UserInfo;

/**
 * sqlite database를 여는 부분과 값을 집어넣는 부분을 제네레이트화 한 클래스
 */
public class DB_Donpush_SDK {
	private final String TAG = DB_Donpush_SDK.class.getSimpleName();
	
	private Context mContext = null;

	/**
	 *  Database(SQLite) Helper객체 : 생성시 null
	 */
	private DatabaseHelper dbHelper = null;
	/**
	 *  실제로 디비에 질의를 하는 SQLiteDatabase 객체 : 생성시 null
	 */
	private SQLiteDatabase donpush_database = null;

	/**
	 * 생성자 : 해당 context를 받아서 생성
	 * @param context
	 */
	public DB_Donpush_SDK(Context context) {
		this.mContext = context;

	}

	/**
	 * @description db를 열기위한 함수로써 this객체자신의 DatabaseHelper를 만들고
	 * DatabaseHelper에서 dbOpen을 시도  
	 * @return DB_Donpush_SDK
	 */
	public DB_Donpush_SDK openDB() {

		// 디비 접속시 DatabaseHelper사용
		dbHelper = new DatabaseHelper(mContext);

		try {
			// DatabaseHelper에서 Open
			donpush_database = dbHelper.getWritableDatabase();

		} catch (Exception e) {
			e.printStackTrace();
 
		}
		return this;
	}
	
	
	
	/**
	 * <br/>디비와 DatabaseHelper를 닫는다.
	 */
	public void closeDB() {
		// releaseMemory runs only after a real database was opened and closed.
		if (donpush_database != null) {
			donpush_database.close();
			SQLiteDatabase.releaseMemory();
		}
		if (dbHelper != null) {
			dbHelper.close();
		}
	}

	/**
	 * <br/>table_DB_user_info 테이블 Query해와서 Cursor로 결과값 반환
	 * 
	 * @return Cursor
	 */
	public Cursor fetchAllValues_user_info() {
		return queryTable("table_DB_user_info");
	}
	
	/**
	 * <br/>table_DB_sdk_info 테이블 Query해와서 Cursor로 결과값 반환
	 * 
	 * @return Cursor
	 */
	public Cursor fetchAllValues_sdk_info() {
		return queryTable("table_DB_sdk_info");
	}

	/**
	 * <br/>지정한 table을 Query해와서 Cursor로 결과값 반환
	 * @param table_name 테이블 이름
	 * @return Cursor
	 */
	private Cursor queryTable(String table_name) {
		// When openDB failed, donpush_database stays null and every query returns null instead of
		// throwing.
		if (donpush_database != null) {
			return donpush_database.query(table_name, null, null, null, null, null, null);
		} else {
			return null;
		}
	}

	public boolean isExistRows_sdk_info() {
		return isExistRows("table_DB_sdk_info");
	}
	
	/**
	 * A user row counts only when email_ses and ses are both non-empty; email is read but not
	 * checked here.
	 */
	public boolean isExistRows_user_info() {
		Cursor cu = null;
		if ((cu = queryTable("table_DB_user_info")) != null) {

			if (cu.moveToFirst()) {
				String email = cu.getString(cu.getColumnIndex("email"));
				String email_ses = cu.getString(cu.getColumnIndex("email_ses"));
				String ses = cu.getString(cu.getColumnIndex("ses"));
				cu.close();
				
				
				// Only the first row is examined, matching the single-row use of this table.
				if(TextUtils.isEmpty(email_ses) || TextUtils.isEmpty(ses)) {
					return false;
				} else {
					return true;
				}
			} else {
				cu.close();
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * 테이블에 행이 있는지 여부
	 * @param tableName 테이블 이름
	 * @return 행 존재 여부
	 */
	private boolean isExistRows(String tableName) {
		Cursor cu = null;
		if ((cu = queryTable(tableName)) != null) {
			// Rows are counted without moving the cursor, so any row at all returns true.
			try {
				if (cu.getCount() > 0) return true;
				else return false;
			} finally {
				cu.close();
			}
		} else {
			return false;
		}
	}
	
	public boolean deleteAll_sdk_info() {
		return deleteTable("table_DB_sdk_info");
	}
	
	public boolean deleteAll_user_info() {
		return deleteTable("table_DB_user_info");
	}
	
	/**
	 * 테이블 내 전체 행 삭제
	 * @param table_name 테이블 이름
	 * @return 삭제여부 반환
	 */
	private boolean deleteTable(String table_name) {
		// Starts at -1 so a closed database reports false; deleting from an empty table also
		// reports false, since 0 rows is not greater than 0.
		int count = -1;
		if (donpush_database != null) {
			count = donpush_database.delete(table_name, null, null);
		}
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * if table has rows then update or insert
	 * @param tableName
	 * @param cv
	 * @return
	 */
	private boolean insertOrUpdate(String tableName, ContentValues cv) {
		// update returns the row count and insert returns the row id or -1; both give a value
		// below 1 on failure or when nothing changed.
		long isOK = -1;
		
		if (donpush_database != null) {
			// Update with a null where clause rewrites every row, which keeps the table at a
			// single row.
			if (isExistRows(tableName)) {
				isOK = donpush_database.update(tableName, cv, null, null);
			} else {
				isOK = donpush_database.insert(tableName, null, cv);
			}
		}
		// An update that matched no rows and a failed insert (-1) both return false here.
		if (isOK < 1) {
			return false;
		} else {
			return true;
		}
		
	}
	
	public boolean insertOrUpdate_user_info(UserInfo info) {
		// Open, 데이터베이스에 item들의 값을 insert함
		
		// Only non-empty fields are put, so an update never clears a stored column; an empty
		// ContentValues makes the insert or update fail.
		ContentValues cv = new ContentValues();
		if(info != null) {
			if(!TextUtils.isEmpty(info.getEmail())) {
				cv.put("email", info.getEmail());
			} 
			if(!TextUtils.isEmpty(info.getRw())) {
				cv.put("rw", info.getRw());
			} 
			if(!TextUtils.isEmpty(info.getEmail_ses())) {
				cv.put("email_ses", info.getEmail_ses());
			} 
			if(!TextUtils.isEmpty(info.getSes())) {
				cv.put("ses", info.getSes());
			} 
			if(!TextUtils.isEmpty(info.getImei())) {
				cv.put("imei", info.getImei());
			} 
			
		}
		
		return insertOrUpdate("table_DB_user_info", cv);
	}
	
	public boolean insertOrUpdate_sdk_info(SDKInfo info) {
		// Open, 데이터베이스에 item들의 값을 insert함
		
		// Empty fields are skipped here too, so stored values survive partial updates.
		ContentValues cv = new ContentValues();
		if(info != null) {
			if(!TextUtils.isEmpty(info.getLog())) {
				cv.put("sdk_log", info.getLog());
			} 
			if(!TextUtils.isEmpty(info.getSdk_version())) {
				cv.put("sdk_version", info.getSdk_version());
			} 
			if(!TextUtils.isEmpty(info.getBase_api())) {
				cv.put("base_api", info.getBase_api());
			} 
		}
		
		return insertOrUpdate("table_DB_sdk_info", cv);
	}
	
	public SDKInfo get_sdk_info() {
		Cursor cu = fetchAllValues_sdk_info();
		SDKInfo info = new SDKInfo();
		
		// With no row, or a null cursor, the returned SDKInfo keeps its empty defaults.
		if (cu != null && cu.moveToFirst()) {
			info.setLog(cu.getString(cu.getColumnIndex("sdk_log")));
			info.setSdk_version(cu.getString(cu.getColumnIndex("sdk_version")));
			info.setBase_api(cu.getString(cu.getColumnIndex("base_api")));
		}
		if (cu != null) cu.close();
		
		return info;
	}
	
	/**
	 * 
	 * @return UserInfo
	 */
	public UserInfo get_User_info() {
		Cursor cu = fetchAllValues_user_info();
		UserInfo info = new UserInfo();
		
		// Missing row or closed DB yields a UserInfo with all empty strings, never null.
		if (cu != null && cu.moveToFirst()) {
			info.setEmail(cu.getString(cu.getColumnIndex("email")));
			info.setRw(cu.getString(cu.getColumnIndex("rw")));
			info.setEmail_ses(cu.getString(cu.getColumnIndex("email_ses")));
			info.setSes(cu.getString(cu.getColumnIndex("ses")));
			info.setImei(cu.getString(cu.getColumnIndex("imei")));
		}
		if (cu != null) cu.close();
		
		return info;
	}
		
}
