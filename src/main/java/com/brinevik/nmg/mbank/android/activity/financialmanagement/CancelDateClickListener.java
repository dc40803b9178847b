/*
 * Closes the month picker of the monthly bill list without changing the shown month or reloading
 * any entries; the stored activity reference is never read.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button listener of the month picker in MBooksDetail
 */
final class CancelDateClickListener implements View.OnClickListener {

	final MBooksDetail detail;
	private final Dialog dialog;

	CancelDateClickListener(MBooksDetail detail, Dialog dialog) {
		this.detail = detail;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		// Dismissing is the whole action, so dateButton keeps its old month.
		this.dialog.dismiss();
		
	}
}
