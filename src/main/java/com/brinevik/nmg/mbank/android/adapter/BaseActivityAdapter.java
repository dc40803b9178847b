/*
 * Base of the list adapters here: each subclass shown sets activity in its constructor and casts
 * dataList entries in getView, while setItems replaces the list and asks the view to redraw.
 */
package com.brinevik.nmg.mbank.android.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表Adapter的基类：持有所在的Activity和数据列表
 */
public abstract class BaseActivityAdapter extends BaseAdapter {

	protected Activity activity;
	protected List dataList;

	public void setItems(List items) {
		dataList = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested until setItems supplies one; item
		// ids are just positions.
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
