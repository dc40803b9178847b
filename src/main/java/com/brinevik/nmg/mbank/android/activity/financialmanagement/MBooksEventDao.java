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
	 * id is the eventId of the row to delete; an id with no match deletes nothing.
	 */
	public final void delete(String id) {
		String sql = "delete from mbooksEvent where eventId=?";
		Object args[] = new String[1];
		args[0] = id;
		db.execSQL(sql, args);
	}

	/**
	 * id is the eventId, column the column name and value its new value; column must be a real
	 * column of mbooksEvent.
	 */
	public final void update(String id, String column, String value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		String whereClause = "eventId=?";
		String whereArgs[] = { id };
		db.update("mbooksEvent", values, whereClause, whereArgs);
	}

	/**
	 * Matches date anywhere in eventTime, so a date prefix like "2014-03" finds the whole month; % or
	 * _ inside date act as wildcards.
	 */
	public final List<BillItem> queryByTime(String date) {
		Cursor cursor = db.rawQuery(
				"select * from mbooksEvent where eventTime like ?",
				new String[] { (new StringBuilder("%")).append(date).append("%")
						.toString() });
		// With no cursor or no rows the returned list is empty, never null.
		List<BillItem> array = new ArrayList<BillItem>();
		if (cursor != null) {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				// Every column is read as a string, including eventId and eventMoney.
				String id = cursor.getString(cursor.getColumnIndex("eventId"));
				String time = cursor.getString(cursor
						.getColumnIndex("eventTime"));
				String type = cursor
						.getString(cursor.getColumnIndex("eventType"));
				String money = cursor.getString(cursor
						.getColumnIndex("eventMoney"));
				String content = cursor.getString(cursor
						.getColumnIndex("eventContent"));
				BillItem billItem = new BillItem();
				billItem.setCode(id);
				billItem.setDate(time);
				billItem.setType(type);
				billItem.setAmount(money);
				billItem.setContent(content);
				array.add(billItem);
			}

			cursor.close();
		}
		return array;
	}

	private static MBooksDbHelper sHelper;

	private SQLiteDatabase db;
}
