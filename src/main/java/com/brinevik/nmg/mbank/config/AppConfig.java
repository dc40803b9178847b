package com.brinevik.nmg.mbank.config;

/**
 * 应用配置信息
 * 
 */
public final class AppConfig {

    /**
     * Every string field here starts empty rather than null, so reads made before any value is
     * assigned can call String methods without a null check.
     */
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

}
