/*
 * Stores favourite menu items in TFavorMenu and reads them back as FavorMenu objects. One shared
 * instance, built on the first getInstance call, owns one DbHelper. Each public data method is
 * synchronized, opens the writable database, does its work and closes the database again in a
 * finally block, so no handle stays open between calls. Failures in delete, save and clear are
 * rethrown wrapped in RuntimeException.
 */
package com.brinevik.nmg.mbank.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinevik.nmg.mbank.android.model.menu.FavorMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库
 * 快捷功能项读写类
 *
 */
public final class FavorMenuDao {

	private DbHelper helper;
	private SQLiteDatabase database;

	private static volatile FavorMenuDao instance = null;

	private static Object lock = new Object();

	/**
	 * Double-checked locking: the volatile field lets later callers skip the lock. Only the first
	 * caller's context builds the helper, and later context arguments are ignored.
	 */
	public static FavorMenuDao getInstance(Context context) {
		if (null == instance) {
			synchronized (lock) {
				if (null == instance) {
					instance = new FavorMenuDao(context);
				}
			}
		}
		return instance;
	}

	private FavorMenuDao(Context context) {
		if (null == helper) {
			// The file name is fixed, so every caller works on the same database file.
			helper = new DbHelper(context, "NmgMBank.db");
		}
	}

	private static void closeCursor(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}

	private void openDatabase() {
		if (database == null) {
			// getWritableDatabase creates or opens the file, which may run DbHelper.onCreate on
			// first use.
			database = helper.getWritableDatabase();
		}
	}

	private void closeDatabase() {
		if (database != null) {
			database.close();
			// Resetting the field lets the next openDatabase open a fresh handle instead of
			// reusing a closed one.
			database = null;
		}
	}

	/**
	 * 关闭数据库
	 */
	public void close() {
		if (database != null) {
			database.close();
			database = null;
		}
	}
	
	// 删除快捷功能项
	public synchronized void deleteFavor(final FavorMenu favor) {
		try {
			openDatabase();
			database.delete("TFavorMenu", "id=?", new String[] { favor.getId() });
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			closeDatabase();
		}
	}

	// 保存快捷功能项
	public synchronized void saveFavors(final List<FavorMenu> favors) {
		try {
			openDatabase();
			// All inserts share one transaction and are committed only if setTransactionSuccessful
			// is reached; otherwise endTransaction rolls every row back. SQLiteDatabase.insert
			// returns -1 instead of throwing on a duplicate id, so that row is skipped and the
			// loop goes on.
			database.beginTransaction();
			for (FavorMenu favor : favors) {
				ContentValues values = new ContentValues();
				values.put("id", favor.getId());
				values.put("pid", favor.getPid());
				values.put("tag", favor.getTag());
				values.put("image_res_id", favor.getImageResId());
				values.put("name", favor.getName());
				values.put("url", favor.getUrl());
				// Flags are stored as 1 or 0, and loadFavors turns them back into booleans by
				// comparing with 1.
				values.put("isneedlogin", favor.isNeedLogin() ? 1 : 0);
				values.put("restricted", favor.isRestricted() ? 1 : 0);
				database.insert("TFavorMenu", null, values);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			if (database != null) {
				database.endTransaction();
			}
			closeDatabase();
		}
	}

	// 加载快捷功能项
	public synchronized List<FavorMenu> loadFavors() {
		List<FavorMenu> favors = new ArrayList<FavorMenu>();
		Cursor cursor = null;
		openDatabase();
		try {
			cursor = database.rawQuery("select * from TFavorMenu", null);
			// An empty table yields an empty list, not null.
			while (cursor.moveToNext()) {
				String id = cursor.getString(cursor.getColumnIndex("id"));
				String pid = cursor.getString(cursor.getColumnIndex("pid"));
				String tag = cursor.getString(cursor.getColumnIndex("tag"));
				int imageResId = cursor.getInt(cursor.getColumnIndex("image_res_id"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String url = cursor.getString(cursor.getColumnIndex("url"));
				boolean isneedlogin = cursor.getInt(cursor.getColumnIndex("isneedlogin")) == 1;
				boolean restricted = cursor.getInt(cursor.getColumnIndex("restricted")) == 1;
				favors.add(new FavorMenu(id, pid, isneedlogin, restricted, tag, imageResId, name, url));
			}
		} finally {
			closeCursor(cursor);
			closeDatabase();
		}
		return favors;
	}

	// 清空快捷功能项表
	public synchronized void clearFavors() {
		try {
			openDatabase();
			database.delete("TFavorMenu", null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			closeDatabase();
		}
	}
}
