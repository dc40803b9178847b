package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the mbooksEvent table; the database is opened writable once in the constructor
 * and kept for the object's lifetime.
 */
public final class MBooksEventDao {
	public MBooksEventDao(Context context) {
		synchronized (MBooksEventDao.class) {
			if (sHelper == null) {
				sHelper = new MBooksDbHelper(context.getApplicationContext());
			}
			db = sHelper.getWritableDatabase();
		}
	}

	public final void insert(BillItem billItem) {
		String sql = "insert into "
				+ "mbooksEvent(eventTime,eventType,eventMoney,eventContent) values(?,?,?,?)";
		Object args[] = new Object[4];
		args[0] = billItem.getDate();
		args[1] = billItem.getType();
		args[2] = billItem.getAmount();
		args[3] = billItem.getContent();
		db.execSQL(sql, args);
	}

	/**
	 * s is the eventId of the row to delete; an id with no match deletes nothing.
	 */
	public final void delete(String s) {
		String s1 = "delete from mbooksEvent where eventId=?";
		Object aobj[] = new String[1];
		aobj[0] = s;
		db.execSQL(s1, aobj);
	}

	/**
	 * s is the eventId, s1 the column name and s2 its new value; s1 must be a real column of
	 * mbooksEvent.
	 */
	public final void update(String s, String s1, String s2) {
		ContentValues contentvalues = new ContentValues();
		contentvalues.put(s1, s2);
		String s3 = "eventId=?";
		String as[] = { s };
		db.update("mbooksEvent", contentvalues, s3, as);
	}

	/**
	 * Matches s anywhere in eventTime, so a date prefix like "2014-03" finds the whole month; % or
	 * _ inside s act as wildcards.
	 */
	public final List<BillItem> queryByTime(String s) {
		Cursor cursor = db.rawQuery(
				"select * from mbooksEvent where eventTime like ?",
				new String[] { (new StringBuilder("%")).append(s).append("%")
						.toString() });
		// With no cursor or no rows the returned list is empty, never null.
		List<BillItem> array = new ArrayList<BillItem>();
		if (cursor != null) {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				// Every column is read as a string, including eventId and eventMoney.
				String s1 = cursor.getString(cursor.getColumnIndex("eventId"));
				String s2 = cursor.getString(cursor
						.getColumnIndex("eventTime"));
				String s3 = cursor
						.getString(cursor.getColumnIndex("eventType"));
				String s4 = cursor.getString(cursor
						.getColumnIndex("eventMoney"));
				String s5 = cursor.getString(cursor
						.getColumnIndex("eventContent"));
				BillItem billitem = new BillItem();
				billitem.setCode(s1);
				billitem.setDate(s2);
				billitem.setType(s3);
				billitem.setAmount(s4);
				billitem.setContent(s5);
				array.add(billitem);
			}

			cursor.close();
		}
		return array;
	}

	private static MBooksDbHelper sHelper;

	private SQLiteDatabase db;
}
