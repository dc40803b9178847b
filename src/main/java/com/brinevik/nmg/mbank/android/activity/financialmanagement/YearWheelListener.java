/*
 * Change listener for the year wheel of the monthly list picker; onChanged only reads minYear into
 * a local and changes no state, so the chosen year takes effect on confirm.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import com.brinevik.nmg.mbank.android.activity.calendar.WheelChangedListener;

/**
 * Year wheel listener of MBooksDetail
 */
final class YearWheelListener implements WheelChangedListener {

	final MBooksDetail detail;

	YearWheelListener(MBooksDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onChanged(int newValue) {
		
		int firstYear = MBooksDetail.minYear;
		
	}
	
	
}
