/*
 * Dismisses the dialog it was built with when the bound view is clicked, and does nothing else.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener2 implements android.view.View.OnClickListener {

	final CalendarAddEvent event;
	private final Dialog dialog;

	DialogDismissListener2(final CalendarAddEvent calendarAddEvent, final Dialog mDialog) {
		this.event = calendarAddEvent;
		this.dialog = mDialog;
	}

	@Override
	public final void onClick(final View view) {
		this.dialog.dismiss();
	}
}
