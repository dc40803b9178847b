/*
 * Change listener for the month wheel of the monthly list picker; onChanged does nothing, so a new
 * month applies only when confirm is pressed.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import com.brinevik.nmg.mbank.android.activity.calendar.WheelChangedListener;

/**
 * Month wheel listener of MBooksDetail
 */
final class MonthWheelListener implements WheelChangedListener {

	final MBooksDetail detail;

	MonthWheelListener(MBooksDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onChanged(int newValue) {
		
	}
}
