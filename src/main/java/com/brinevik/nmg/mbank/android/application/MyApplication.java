/*
 * Application subclass that holds the process-wide login flag and client identifiers. onCreate
 * registers the object as the static instance, records the OS version, and copies the package
 * version name into AppConstants. It also builds a user-agent string and passes ApiClient.baseUrl
 * through CryptoUtil.encode. getInstance returns the system-created object once onCreate has run.
 */
package com.brinevik.nmg.mbank.android.application;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.activity.SetIpActivity;
import com.brinevik.nmg.mbank.config.AppConstants;
import com.brinevik.nmg.mbank.util.CryptoUtil;

import java.util.Locale;

/** 
 * 自定义Application
 */
public class MyApplication extends Application {

    /** 是否登录 */
    private boolean loggedIn = false;
    /** appTag */
    public String appTag = "";

    public boolean firstRun = true;

    public boolean debugMode = false;

    /** appCode */
    private String appCode;
    /** userAgent */
    private String userAgent;
    /** 系统版本号 */
    private String systemVersion;
    private static MyApplication instance;
    /** 当前用户 */
    public String currentUser = "";
    /** 会话id（JSESSIONID） */
    public String sessionId = "";

    public MyApplication() {

    }

    /**
     * Before onCreate runs, this builds a plain object that the system did not create, with
     * default field values; onCreate later replaces it.
     */
    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    /**
     * 设置登录状态
     */
    public final void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * 获取登录状态
     */
    public final boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * 启动APP
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Without this assignment, getInstance would keep returning a separately constructed
        // object instead of the running Application.
        instance = this;

        // 获取系统版本号
        systemVersion = "Android " + android.os.Build.VERSION.RELEASE;
        PackageManager pm = this.getPackageManager();
        try {
            // If the package lookup fails, appVersion keeps its previous value and the error is
            // only printed.
            AppConstants.appVersion = pm.getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The result has the form "_aphone_<appCode>_v (<model>; Android <release>;
        // <language>-<country>)". For example, model X1, release 9 and locale en_US give "... (X1;
        // Android 9; en-us)".
        StringBuilder sb = new StringBuilder();
        sb.append("_aphone_");
        sb.append(appCode);
        sb.append("_v (");
        sb.append(android.os.Build.MODEL);
        sb.append("; ");
        sb.append("Android ");
        sb.append(android.os.Build.VERSION.RELEASE);
        sb.append("; ");
        sb.append(Locale.getDefault().getLanguage());
        sb.append("-");
        // The country code is lowercased to match the language code, which Locale already returns
        // in lowercase.
        sb.append(Locale.getDefault().getCountry().toLowerCase());
        sb.append(")");
        userAgent = sb.toString();

        // This runs once per process start, so encode is applied to whatever baseUrl holds when
        // the application is created.
        ApiClient.baseUrl = CryptoUtil.encode(SetIpActivity.ipPreferenceKey, ApiClient.baseUrl);
    }
}
