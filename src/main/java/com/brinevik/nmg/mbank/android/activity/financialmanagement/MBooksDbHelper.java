/*
 * Opens or creates the mbooks.db SQLite database at schema version 3. On first creation it builds
 * one table of bill events with an autoincrement id and text columns for time, type, amount and
 * note.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MBooksDbHelper extends SQLiteOpenHelper {
	
	public MBooksDbHelper(final Context context){
		super(context,"mbooks.db",null,3);
	}

	@Override
	public final void onCreate(final SQLiteDatabase db){
		db.execSQL("create table mbooksEvent(eventId INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "eventTime varchar(18),"
				+ "eventType varchar(5),"
				+ "eventMoney varchar(15),"
				+ "eventContent varchar(210)"
				+ ")");
	}

	@Override
	public final void onUpgrade(final SQLiteDatabase db,final int oldVersion,final int newVersion){
		
	}
}
