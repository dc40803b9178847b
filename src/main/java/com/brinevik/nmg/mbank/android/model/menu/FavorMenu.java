/*
 * Describes one menu entry: eight fields fixed by the constructor, several getters that return the
 * same field under other names, and three flags, checked, favorite and addItem, that screens set
 * and resetState clears. getType and isDeletable are derived on each call, not stored. Because the
 * class is Serializable, the flags go with the object when it is serialized.
 */
package com.brinevik.nmg.mbank.android.model.menu;

import java.io.Serializable;

/**
 * 菜单项：编号、上级编号、是否需要登录、查询版是否受限、分组、图标、名称、地址，
 * 以及在首页和添加菜单列表中的状态。
 */
public class FavorMenu implements Serializable {

	private String id;
	private String parentId;
	private boolean needLogin;
	private boolean restricted;
	private String group;
	private int iconRes;
	private String name;
	private String url;

	/** 添加菜单列表中是否勾选 */
	private boolean checked;
	/** 默认首页菜单，不可删除 */
	private boolean favorite;
	/** "添加应用"按钮 */
	private boolean addItem;

	public FavorMenu(String id, String parentId, boolean needLogin, boolean restricted, String group, int iconRes,
			String name, String url) {
		this.id = id;
		this.parentId = parentId;
		this.needLogin = needLogin;
		this.restricted = restricted;
		this.group = group;
		this.iconRes = iconRes;
		this.name = name;
		this.url = url;
	}

	public String getId() {
		return id;
	}

	/**
	 * Alias of getId; likewise getPid and getParentCode return parentId, getTag the group,
	 * getImageResId the icon and isSelected the checked flag.
	 */
	public String getCode() {
		return id;
	}

	public String getParentId() {
		return parentId;
	}

	public String getPid() {
		return parentId;
	}

	public String getParentCode() {
		return parentId;
	}

	public boolean isNeedLogin() {
		return needLogin;
	}

	public boolean isRestricted() {
		return restricted;
	}

	public String getGroup() {
		return group;
	}

	public String getTag() {
		return group;
	}

	public int getIconRes() {
		return iconRes;
	}

	public int getImageResId() {
		return iconRes;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	/** "0"为一级菜单（分组行），"1"为子菜单 */
	public String getType() {
		// Only the exact string "0" counts as top level: a parentId of "0" gives "0", while "12"
		// or null gives "1".
		return "0".equals(parentId) ? "0" : "1";
	}

	public boolean isChecked() {
		return checked;
	}

	public boolean isSelected() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * No setter undoes this; only resetState clears it.
	 */
	public void markFavorite() {
		favorite = true;
	}

	public void markAsAddItem() {
		addItem = true;
	}

	public boolean isAddItem() {
		return addItem;
	}

	/**
	 * Afterwards isDeletable returns true until the object is marked again.
	 */
	public void resetState() {
		checked = false;
		favorite = false;
		addItem = false;
	}

	/** 只有用户添加的菜单可以删除 */
	public boolean isDeletable() {
		// For example, a menu marked favourite, or one marked as the add button, returns false.
		return !favorite && !addItem;
	}
}
