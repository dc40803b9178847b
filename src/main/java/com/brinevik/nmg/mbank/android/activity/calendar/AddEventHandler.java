/*
 * Turns message codes into UI changes on CalendarAddEvent. Code 1 returns to CalendarActivity,
 * code 4 fills the bank spinner from event labels, code 5 shows a prepared dialog, and codes 2 and
 * 3 show data-error and network-error toasts.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

final class AddEventHandler extends Handler {

	final CalendarAddEvent event;

	AddEventHandler(final CalendarAddEvent calendarAddEvent) {
		super();
		this.event = calendarAddEvent;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
		
			
			// Any optType other than "0" shows the deletion toast; in every case the screen then
			// reopens CalendarActivity and closes itself.
			if (!this.event.optType.equals("0")) {
				Toast.makeText(this.event.context, "删除成功",
						Toast.LENGTH_LONG).show();
			}

			Intent intent = new Intent(this.event, CalendarActivity.class);
			this.event.startActivity(intent);
			this.event.finish();


			break;

		case 4:
			
			// The array holds one fixed entry at index 0 plus one label per event, so three events
			// give four entries, with labels at indexes 1 to 3; spinner positions match these
			// indexes.
			this.event.eventTypes = new String[this.event.events.size() + 1];
			this.event.eventTypes[0] = "示例金融";
			
			for(int j = 0; j < this.event.events.size(); j++){
				this.event.eventTypes[j + 1] = this.event.events.get(j).getLabel();
			}
			this.event.categoryAdapter = new ArrayAdapter<String>(this.event.context,
					android.R.layout.simple_spinner_item, this.event.eventTypes); 
			this.event.categoryAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			this.event.categorySpinner.setAdapter(this.event.categoryAdapter);
			this.event.categorySpinner.setPrompt("请选择行别"); 
			this.event.categorySpinner
					.setOnItemSelectedListener(this.event.spinnerSelectedListener);

			break;
		case 5:
			
			// Code 5 does nothing until dialogBuilder has been assigned.
			if(this.event.dialogBuilder!=null){
				this.event.dialogBuilder.show();
			}
			break;
		case 2:
			Toast.makeText(this.event.context, "返回数据异常",
					Toast.LENGTH_LONG).show();
			break;

		case 3:
			Toast.makeText(this.event.context, "网络异常", Toast.LENGTH_LONG)
					.show();
			break;

		default:

		}
	}
}
