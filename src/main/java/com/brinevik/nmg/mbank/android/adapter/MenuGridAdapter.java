/*
 * Fills a grid with FavorMenu icons and names; in mode 1 it puts a delete mark on each menu whose
 * isDeletable is true, and setMode switches the mode and redraws the grid.
 */
package com.brinevik.nmg.mbank.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.model.menu.FavorMenu;

import java.util.List;

/**
 * 菜单宫格Adapter：图标和名称；编辑模式下可删除的菜单显示删除标记
 */
public final class MenuGridAdapter extends BaseActivityAdapter {

	/** 0 正常，1 编辑 */
	private int mode = 0;

	public MenuGridAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setMenus(List<FavorMenu> menus) {
		setItems(menus);
	}

	/**
	 * Any value other than 1 behaves like normal mode; notifyDataSetChanged makes the visible
	 * cells rebind, so marks appear or vanish at once.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.menu_gridview_item, parent, false);
		FavorMenu menu = (FavorMenu) dataList.get(position);
		((ImageView) view.findViewById(R.id.ivMenuImg)).setImageResource(menu.getIconRes());
		((TextView) view.findViewById(R.id.txtName)).setText(menu.getName());
		// Set on every bind, not only when shown, because a reused convertView may still carry
		// another menu's mark; in mode 0 the mark is always hidden.
		view.findViewById(R.id.ivMenuDel).setVisibility(mode == 1 && menu.isDeletable() ? View.VISIBLE : View.GONE);
		return view;
	}
}
