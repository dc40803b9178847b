/*
 * Lists FinancialItemBean entries; each row shows the name and the value followed by a percent
 * sign.
 */
package com.brinevik.nmg.mbank.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.model.FinancialItemBean;

/**
 * 利率列表Adapter：每行名称和年利率（%）
 */
public final class FinancialInformationAdapter extends BaseActivityAdapter {

	public FinancialInformationAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView when the list offers one; inflating with attachToRoot false takes
		// layout params from parent without adding the row to it.
		View view = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.financial_information_item, parent, false);
		// Entries must be FinancialItemBean, or the cast throws; string concatenation turns a
		// value of 3.5 into 3.5%.
		FinancialItemBean item = (FinancialItemBean) dataList.get(position);
		((TextView) view.findViewById(R.id.tvInformationName)).setText(item.getName());
		((TextView) view.findViewById(R.id.tvInformationValue)).setText(item.getValue() + "%");
		return view;
	}
}
