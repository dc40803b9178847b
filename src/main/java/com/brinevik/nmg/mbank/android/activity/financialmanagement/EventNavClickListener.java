/*
 * Leaves the edit screen for the day view. It first hides the soft keyboard when a view has focus
 * and the input method is active, then opens MBooksDayDetail with the first ten characters of
 * eventTime, the yyyy-MM-dd part, as the date extra.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class EventNavClickListener implements View.OnClickListener {

	final MBooksUpdateEvent event;

	EventNavClickListener(MBooksUpdateEvent calendarUpdateEvent) {
		event = calendarUpdateEvent;
	}

	@Override
	public void onClick(View v) {
		//收起软键盘后返回到当天的事件详情
		if (event.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager)event.getSystemService(event.INPUT_METHOD_SERVICE);
            	 if (imm.isActive()) {
            		 imm.hideSoftInputFromWindow(event.getCurrentFocus().getWindowToken(), 0); 
            	 }
		}
		Intent intent = new Intent(event, MBooksDayDetail.class);
		intent.putExtra("date",event.eventTime.substring(0,10));
		// finish only schedules the close, so this activity can still start the next screen and
		// set its slide animation afterwards.
		event.finish();
		event.startActivity(intent);
		event.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	  
		
	}
	
	
}
