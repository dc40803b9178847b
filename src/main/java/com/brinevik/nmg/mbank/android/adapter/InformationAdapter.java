/*
 * Lists ProductIntroBean entries, showing the title and detail text in each row of
 * information_item.
 */
package com.brinevik.nmg.mbank.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.model.ProductIntroBean;

/**
 * 资费信息列表Adapter：每行标题和内容
 */
public final class InformationAdapter extends BaseActivityAdapter {

	public InformationAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is reused because this adapter has only one row type; otherwise
		// information_item is inflated without being attached.
		View view = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.information_item, parent, false);
		// Uses the same bean type as Information2Adapter but shows getDetail instead of a date; an
		// entry of another type makes the cast throw.
		ProductIntroBean item = (ProductIntroBean) dataList.get(position);
		((TextView) view.findViewById(R.id.tvInformationTitle)).setText(item.getTitle());
		((TextView) view.findViewById(R.id.tvInformationDetails)).setText(item.getDetail());
		return view;
	}
}
