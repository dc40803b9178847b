/*
 * Holds process-wide app state as mutable public static fields: storage key names, the signed-in
 * user's details and session, the server public key, the version-check result with its download
 * details, notice and login text, and refresh and foreground flags. The class has no methods, so
 * other code does all reading and writing, and each value holds its default here until then.
 */
package com.brinevik.nmg.mbank.config;

/**
 * 应用配置信息
 * 
 */
public final class AppConfig {

    public static String lastSettingValue = "";

    /** 设置信息 */
    public static String settingsStoreName = "NMG_SETTING_INFOS";

    /** 菜单信息 */
    public static String menuKeyName = "NMG_MENU_KEY";
    public static int menuVersion = 2;
    public static String controlSpKey = "controlsp";

    /**　记录登录　 */
    public static String userCardNo = "";
    public static String userName = "";

    /** 标记是否记住会话信息 */
    public static boolean isRememberLogin = true;
    /** 标记是否设置了指纹登录 */
    public static boolean isFingerprintEnabled = false;
    /** 标记是否设置了手势密码 */
    public static boolean isGestureEnabled = false;
    /** 记录登录方式 */
    public static String loginType = "1";
    /** 当前用户手机号 */
    public static String phoneNumber = "";
    /** 推送token */
    public static String deviceToken = "";
    /** 登录后的sessionid */
    public static String sessionId = "";

    /** 服务器公钥（RSA模数） */
    public static String publicKey = "";

    /** 版本检查结果："1"无更新，"2"可选更新，"3"强制更新 */
    public static String versionStatus = "1";
    /** 新版本下载地址 */
    public static String appUrl = "";
    /** 新版本说明 */
    public static String appMark = "";

    /** 公告信息 */
    public static String msgInfo = "";

    /** 登录返回的信息 */
    public static String loginResult = "";

    /** 网点信息传递的key */
    public static final String NODE_INFO_KEY = "nodeInfo";
    /** 商户信息传递的key */
    public static final String SHOP_INFO_KEY = "shopInfo";

    /** 刷新标志 */
    public static boolean calendarRefresh = false;
    /**
     * All start false, and nothing here keeps isForeground and isBackground opposite, so callers
     * set each one separately.
     */
    public static boolean listRefresh = false;
    public static boolean isForeground = false;
    public static boolean isBackground = false;

}
