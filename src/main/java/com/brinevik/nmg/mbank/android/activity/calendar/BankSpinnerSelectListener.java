/*
 * Shows the chosen bank name from eventTypes in bankText whenever the spinner selection changes;
 * names longer than 10 characters switch the text to a scrolling marquee.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

final class BankSpinnerSelectListener implements android.widget.AdapterView.OnItemSelectedListener {

	final CalendarAddEvent event;

	BankSpinnerSelectListener(final CalendarAddEvent calendarAddEvent) {
		this.event = calendarAddEvent;
	}

	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
		
		  // Marquee scrolling only runs on a focused view, hence the focus calls; an 11-character
		  // name triggers this, a 10-character one does not.
		  if(this.event.eventTypes[position].length()>10){
			  this.event.bankText.setEllipsize(TextUtils.TruncateAt.MARQUEE); //跑马灯
				this.event.bankText.setFocusableInTouchMode(true);
				this.event.bankText.requestFocus();
			}
		 this.event.bankText.setText(this.event.eventTypes[position]);
	 
	}

	@Override
	public final void onNothingSelected(final AdapterView<?> parent) {
		
	}
}
