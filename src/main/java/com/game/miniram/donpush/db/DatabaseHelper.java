package com.game.miniram.donpush.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the SDK's SQLite file and creates its two single-row tables.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "donpush_sdk.db";
	private static final int DB_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE table_DB_user_info (email TEXT, rw TEXT, email_ses TEXT, ses TEXT, imei TEXT)");
		db.execSQL("CREATE TABLE table_DB_sdk_info (sdk_log TEXT, sdk_version TEXT, base_api TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
