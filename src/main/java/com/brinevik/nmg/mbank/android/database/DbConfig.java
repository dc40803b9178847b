/*
 * Schema version handed to DbHelper; raising it makes SQLiteOpenHelper call onUpgrade.
 */
package com.brinevik.nmg.mbank.android.database;

/**
 * 本地数据库版本配置
 */
public final class DbConfig {
	
	public static int version = 1;

}
