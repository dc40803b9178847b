/*
 * Holds one ad entry as FavorFragment.initData parses it from the stored ad JSON, and every field
 * is a String. Only the name, ad type, login flag, type, web URL, content and button name can be
 * read back. The id, image name, status and time fields are write-only in this class.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

public final class ADInformationItem {

    /**
     * 动态Id
     */
    private String id;
    /**
     * 名称
     */
    private String name;
    /**
     * 广告类型
     */
    private String adType;
    /**
     * 是否登录跳转
     */
    private String loginFlag;
    /**
     * 图片名称
     */
    private String imgName;
    /**
     * 广告状态
     */
    private String status;
    /**
     * 类型（内容or添加Url）
     */
    private String type;
    /**
     * URL地址
     */
    private String webUrl;
    /**
     * 内容
     */
    private String content;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * 按钮名称
     */
    private String btnName;

    public final String getName() {
        return name;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getAdType() {
        return adType;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getLoginFlag() {
        return loginFlag;
    }

    public final void setAdType(String adType) {
        this.adType = adType;
    }

    public final String getType() {
        return type;
    }

    public final void setLoginFlag(String loginFlag) {
        this.loginFlag = loginFlag;
    }

    /**
     * Null when the ad JSON had no MK_WEB_URL, because initData sets it only when that key is
     * present.
     */
    public final String getWebUrl() {
        return webUrl;
    }

    public final void setImgName(String imgName) {
        this.imgName = imgName;
    }

    /**
     * Null when MK_CONTENT was absent, for the same reason.
     */
    public final String getContent() {
        return content;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * Null when MK_BTN_NAME was absent.
     */
    public final String getBtnName() {
        return btnName;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final void setBtnName(String btnName) {
        this.btnName = btnName;
    }

}
