/*
 * Closes the date and time picker of the edit screen, leaving the date button text and any edits
 * made so far as they were.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button listener of the date picker in MBooksUpdateEvent
 */
final class CancelDialogClickListener implements View.OnClickListener {

	final MBooksUpdateEvent event;
	private final Dialog dialog;

	CancelDialogClickListener(MBooksUpdateEvent event, Dialog dialog) {
		this.event = event;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		this.dialog.dismiss();
		
	}
}
