/*
 * Holds app-wide state in one shared object: session details and login flag, branch, product and
 * calendar lists, pending URLs, card number, contact details, language and skin type. getInstance
 * creates the object on first use and returns the same one afterwards. The getters and setters
 * read and write the fields directly, with no locking or copying. clearSession drops only the
 * session fields and the login flag.
 */
package com.brinevik.nmg.mbank.android.state;

import com.brinevik.base.BaseBean;
import com.brinevik.nmg.mbank.android.activity.calendar.CalendarItem;
import com.brinevik.nmg.mbank.android.model.ProductIntroBean;

import java.util.ArrayList;
import java.util.List;

public class AppState extends BaseBean {
	
	private static AppState instance;
	//session信息
	private String token;
	private String account;
	private String sessionKey;
	private String userType;
	private String userName;
	private String nickName;
	//登录标志
	private boolean loggedIn;
	
	private String branchCode;
	private List<ProductIntroBean> menuItems;
	private List<CalendarItem> calendarItems;
	//登录后待打开的url
	private String payUrl;
	/**
	 * MenuFragment treats the value "QRY" as a query-only user and blocks restricted items for it.
	 */
	private String lastUrl;
	private String pendingUrl;
	private String cardNo;
	//手机号
	private String phoneNumber;
	//性别 (CUST_SEX)
	private String custSex;
	//多语言标志
	private String language;
	
	private String  remark ;
	
	//私有默认构造方法
	private AppState(){
		// The language, remark and URL strings start empty rather than null, both lists start
		// empty and the skin type starts at 1; session fields, cardNo and branchCode start null.
		this.language = "";
		this.remark = "";
		this.payUrl = "";
		this.lastUrl = "";
		this.pendingUrl = "";
		menuItems = new ArrayList<ProductIntroBean>();
		calendarItems  = new ArrayList<CalendarItem>();
		skinType = 1;
	}
	
	/**
	 * Lazy creation on the first call; every later call returns the same object.
	 */
	public static AppState getInstance(){
		if (null == instance) {
			instance = new AppState();
		}
		return instance;		
	}
	
	//应用切换皮肤标志
	private int skinType;
	
	
	/**
	 * MenuFragment applies the stored skin background only when this is not 1.
	 */
	public final int getSkinType() {
		return skinType;
	}

	public final void setSkinType(int skinType) {
		this.skinType = skinType;
	}
	
	public final boolean isLoggedIn() {
		return loggedIn;
	}

	public final void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public final String getToken() {
		return token;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final String getAccount() {
		return account;
	}

	public final void setAccount(String account) {
		this.account = account;
	}

	public final void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public final String getUserType() {
		return userType;
	}

	public final void setUserType(String userType) {
		this.userType = userType;
	}

	public final String getUserName() {
		return userName;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}	
	
	public final String getNickName() {
		return nickName;
	}

	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * Returns the held list itself, so changes made by callers alter the shared state.
	 */
	public final List<ProductIntroBean> getMenuItems() {
		return menuItems;
	}

	public final void setMenuItems(List<ProductIntroBean> menuItems) {
		this.menuItems = menuItems;
	}
	
	public final List<CalendarItem> getCalendarItems() {
		return calendarItems;
	}

	public final void setCalendarItems(List<CalendarItem> calendarItems) {
		this.calendarItems = calendarItems;
	}
	
	public final String getLanguage() {
		return language;
	}

	public final void setLanguage(String language) {
		this.language = language;
	}

	public final String getPayUrl() {
		return payUrl;
	}

	/**
	 * MenuFragment stores base URL plus item path here when an item needs login first.
	 */
	public final void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}
	
	public final String getLastUrl() {
		return lastUrl;
	}

	public final void setLastUrl(String lastUrl) {
		this.lastUrl = lastUrl;
	}

	public final String getCardNo() {
		return cardNo;
	}

	public final void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public final void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public final void setCustSex(String custSex) {
		this.custSex = custSex;
	}

	public final String getBranchCode() {
		return branchCode;
	}

	public final void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public final String getPendingUrl() {
		return pendingUrl;
	}

	public final void setPendingUrl(String pendingUrl) {
		this.pendingUrl = pendingUrl;
	}

	/**
	 * Resets only the session fields and the login flag; payUrl, lastUrl, pendingUrl, cardNo,
	 * branchCode, both lists, language, phone, sex, remark and skin keep their values.
	 */
	public final void clearSession(){
		this.account = null;
		this.token = null;
		this.sessionKey = null;
		this.userType = null;
		this.userName = null;
		this.nickName = null;
		this.loggedIn = false;
	}

}
