/*
 * Lazily created singleton whose exitApp ends the user's session and then the process. It posts a
 * logout request whose callback ignores the reply. It then clears the login flags in MyApplication
 * and AppState and the shared session id, and starts SplashActivity with an exit flag. After that
 * it clears AppState's session, closes the favourites database, removes WebView cookies, and
 * finally kills background processes and its own process.
 */
package com.brinevik.nmg.mbank.android.application;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.activity.SplashActivity;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.database.FavorMenuDao;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.config2.UrlConfig;
import com.brinevik.nmg.mbank.config.AppConfig;

/** 
 * 终止应用上下文，清空Session
 */
public final class AppManager {
    /** tag */
    private String tag = "AppManager";

    private static AppManager instance;

    private AppManager() {

    }

    public static AppManager getInstance() {

        // Created on the first call; later calls return that same object.
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /** 
     * 退出应用，清空Session 
     */
    public final void exitApp(Context context) {
        // With a null context nothing happens at all, not even the logout request.
        if (context == null) {
            return;
        }

        // 退出登录
        ApiClient.postUrl(UrlConfig.getUrl("exitLogin"), new ExitLoginCallback(this, ResponseBean.class));

        MyApplication.getInstance().setLoggedIn(false);
        AppState.getInstance().setLoggedIn(false);
        // This resets AppConfig.sessionId; the sessionId field on MyApplication is not touched
        // here.
        AppConfig.sessionId = "";

        // 回到主页面
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addCategory(Intent.CATEGORY_HOME);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context passed in may not be an Activity,
        // and starting an activity from a non-Activity context requires it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra tells SplashActivity that it was opened by an exit rather than a normal
        // launch.
        intent.putExtra("isExitApp", true);
        context.startActivity(intent);

        // 清除会话信息
        AppState.getInstance().clearSession();

        // 关闭数据库
        FavorMenuDao.getInstance(context).close();

        // 清除WebView的Cookie
        CookieSyncManager.createInstance(context);
        // CookieSyncManager.createInstance runs first so that CookieManager can be used on older
        // platform versions.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();

        // 结束后台进程
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission.
        mActivityManager.killBackgroundProcesses(context.getPackageName());

        // Every step that must survive the exit has to come before this line, because it
        // terminates the current process.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.gc();
        System.exit(0);
    }
}
