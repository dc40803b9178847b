/*
 * Opens the named SQLite file at DbConfig's version and, when that file is first created, builds
 * the TFavorMenu table that FavorMenuDao reads and writes.
 */
package com.brinevik.nmg.mbank.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DbHelper extends SQLiteOpenHelper {

	public DbHelper(Context context, String name) {
		super(context, name, null, DbConfig.version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the file does not exist yet; id is the primary key, so no two rows can
		// share an id.
		db.execSQL("CREATE TABLE TFavorMenu("
				+ "id TEXT PRIMARY KEY,"
				+ "pid TEXT,"
				+ "isneedlogin TEXT,"
				+ "restricted TEXT,"			
				+ "tag TEXT,"
				+ "image_res_id INTEGER,"
				+ "name TEXT,"
				+ "url TEXT)");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
