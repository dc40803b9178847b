/*
 * Applies a choice from the reminder-type dialog: the option text goes on typeButton and its
 * position becomes eventType, then the dialog closes.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.DialogInterface;

final class ReminderTypeDialogListener implements android.content.DialogInterface.OnClickListener {

	final CalendarAddEvent event;
	private final String[] options;

	ReminderTypeDialogListener(final CalendarAddEvent calendarAddEvent, final String[] types) {
		this.event = calendarAddEvent;
		this.options = types;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

		this.event.typeButton.setText(this.options[which]);

		// The position is stored as a string, so the third option gives "2", the value
		// AmountFieldTouchListener checks.
		this.event.eventType = String.valueOf(which);
	
		dialog.dismiss();
		
	}
}
