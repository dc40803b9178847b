/*
 * Reads and writes string values in the app-wide SP_NAME_INFO preferences. The preferences are
 * opened once in a static initializer through MyApplication.getInstance(), so the application
 * instance must exist before this class is first touched.
 */
package com.brinevik.nmg.mbank.webview;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinevik.nmg.mbank.android.application.MyApplication;

public final class PrefsHelper {

    private static SharedPreferences prefs;

    static {
        prefs = MyApplication.getInstance().getSharedPreferences("SP_NAME_INFO", Context.MODE_PRIVATE);
    }

    /**
     * 从本地读取String
     */
    public static String getString(final String key, final String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * 保存String到本地
     */
    public static boolean putString(final String key, final String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously, and putString returns true whatever it reports.
        editor.commit();
        return true;
    }

}
