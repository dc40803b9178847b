/*
 * Adapter over a list of CalendarItem for one day. Each row shows the time part of the item's id
 * and its hint text, and reuses convertView when the list passes one back.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevik.nmg.mbank.android.R;

import java.util.List;

/**
 * 某天的日历事件列表：每行显示时间（HH:mm）与事件内容。
 */
public final class EventListAdapter extends BaseAdapter {
	private Context context;
	private List<CalendarItem> events;

	public EventListAdapter(Context context, List<CalendarItem> events) {
		this.context = context;
		this.events = events;
	}

	@Override
	public final int getCount() {
		return events.size();
	}

	@Override
	public final Object getItem(int position) {
		return events.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids do not follow items when the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent, so the root layout parameters from the XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.calendar_detail_listview_item, null);
		}
		TextView timeText = (TextView) convertView.findViewById(R.id.calendar_detail_listview_item_time);
		TextView contentText = (TextView) convertView.findViewById(R.id.calendar_detail_listview_item_content);
		// id holds the event time "yyyy-MM-dd HH:mm"; characters 11 to 16 are the time.
		String time = events.get(position).getId();
		// Ids shorter than 16 characters show an empty time; a full id ending in "09:30" shows
		// "09:30".
		timeText.setText(time.length() >= 16 ? time.substring(11, 16) : "");
		contentText.setText(events.get(position).getHint());
		return convertView;
	}
}
