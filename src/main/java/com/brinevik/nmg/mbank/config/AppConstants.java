package com.brinevik.nmg.mbank.config;

/**
 * 布局配置常量
 * 
 */
public final class AppConstants {

    /** 服务器地址 */
    public static String serverUrl;
    /** 显示标题栏*/
    public static boolean showTopBar = true;
    /** 显示返回按钮*/
    public static boolean showBackButton = false;
    /** 显示登录按钮*/
    public static boolean allowLogin = true;
    /** 是否离线*/
    public static boolean isOffline = false;

    /** 请求异常 */
    public static String lastError = "";

    /** 页面缓存数量 */
    public static int pageCacheSize = 21;

    /** 页面数量上限 */
    public static int pageLimit = 20;

    /** 应用版本号 */
    public static String appVersion = "";

    /** 网点查询选择城市的请求码和结果码 */
    public static final int CITY_TYPE = 20;
    /** 商户查询选择城市的请求码和结果码 */
    public static final int CITY_CHOICE_REQUEST = 21;

    /** 网点数据已加载 */
    public static boolean dataLoaded = false;
    /** 网点列表显示中 */
    public static boolean nodeListShowing = false;
    /** 调试模式（显示服务器地址设置按钮） */
    public static boolean debugMode = false;
    /** 会话超时提示框显示中 */
    public static boolean isSessionTimeoutShowing = false;

}
