/*
 * Applies load results to CalendarActivity. Code 1 shows either the empty-state view or the
 * refreshed list with its day marks, code 5 shows a prepared dialog, and codes 2 and 3 show
 * network-error and no-record toasts.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class CalendarActivityHandler extends Handler {

	final CalendarActivity activity;

	CalendarActivityHandler(final CalendarActivity calendarActivity) {
		super();
		this.activity = calendarActivity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			// EventListCallback fills dataList before sending code 1, so an empty list here means
			// the load returned no items.
			if (this.activity.dataList.size() == 0) {
				this.activity.noData.setVisibility(View.VISIBLE);
				this.activity.listView.setVisibility(View.GONE);
			} else {
				this.activity.noData.setVisibility(View.GONE);
				this.activity.listView.setVisibility(View.VISIBLE);
				this.activity.adapter.notifyDataSetChanged();					
				CalendarActivity.showClleFlag(this.activity, this.activity.dataList);
				
			}
			break;

		case 5:
			
			// A code-5 message sent before builder is set does nothing.
			if(this.activity.builder!=null){
				this.activity.builder.show();
			}
			break;
			
		case 2:
			Toast.makeText(this.activity.context, "网络异常", Toast.LENGTH_LONG)
			.show();

			break;

		case 3:
			Toast.makeText(this.activity.context, "查询无记录", Toast.LENGTH_LONG).show();
			break;

		default:

		}
	}
}
