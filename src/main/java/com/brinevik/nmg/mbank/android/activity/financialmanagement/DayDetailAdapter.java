/*
 * List adapter that turns each BillItem of the given list into one row showing a shortened date, a
 * signed amount and the content text. getView recycles a row by reading the ViewHolder saved in
 * its tag; otherwise it inflates the row layout and caches the three TextViews in a new holder.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevik.ui.ViewFormatter;
import com.brinevik.nmg.mbank.android.R;

import java.util.List;

public final class DayDetailAdapter extends BaseAdapter {

	private Context context;
	private List<BillItem> items;

	public DayDetailAdapter(Context context, List<BillItem> items) {
		this.context = context;
		this.items = items;
	}

	public final int getCount() {
		// The list is kept by reference, so the row count follows later changes to it.
		return items.size();
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup viewGroup) {
		final ViewHolder holder;

		// A null view means there is no row to recycle. Otherwise the holder saved in the tag by
		// an earlier call is reused, which skips the findViewById lookups.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.mcalendar_detail_listview_item, null);
			holder.timeText = (TextView) view
					.findViewById(R.id.calendar_detail_listview_item_time);
			holder.typeText = (TextView) view
					.findViewById(R.id.calendar_detail_listview_item_type);
			holder.contentText = (TextView) view
					.findViewById(R.id.calendar_detail_listview_item_content);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// Only the first 10 characters of the date are shown, so a date shorter than 10 characters
		// makes substring throw; for example, a 19-character timestamp is cut to its first 10.
		holder.timeText.setText(items.get(position).getDate().substring(0, 10));
		String amount = ViewFormatter.addThousandsSeparators(items.get(position).getAmount());
		// A type equal to this literal gets a minus sign and every other type gets a plus. Both
		// add the 元 suffix and trailing spaces, and a null type throws here.
		if (items.get(position).getType().equals("支出")) {
			amount = "-" + amount +"元   ";
		} else {
			amount = "+" + amount +"元   ";
		}
		holder.typeText.setText(amount);
		holder.contentText.setText(items.get(position).getContent());
		return view;
	}

	/**
	 * Caches the three TextViews of one inflated row so recycled rows skip findViewById.
	 */
	final class ViewHolder {
		TextView timeText;
		TextView typeText;
		TextView contentText;
	}

}
