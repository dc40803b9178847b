/*
 * Applies the year and month chosen on the two wheels of the monthly list picker. It writes them
 * as a yyyy-MM label on the activity's date button, reloads that month's bills and total through
 * loadEvents, and then closes the dialog.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.app.Dialog;
import android.view.View;

import com.brinevik.nmg.mbank.android.activity.calendar.WheelView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Confirm button listener of the month picker in MBooksDetail
 */
final class ConfirmDateClickListener implements View.OnClickListener {

	final MBooksDetail detail;
	private final WheelView wvYear;
	private final WheelView wvMonth;
	private final Dialog dialog;

	ConfirmDateClickListener(MBooksDetail detail, WheelView wvYear, WheelView wvMonth, Dialog dialog) {
		this.detail = detail;
		this.wvYear = wvYear;
		this.wvMonth = wvMonth;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		DecimalFormat df=new DecimalFormat("00");
		String time=new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
		String time2=String.valueOf(wvYear.getCurrentItem()+MBooksDetail.minYear)+df.format(wvMonth.getCurrentItem()+1);
		long dateTimelong1=Long.valueOf(time.replaceAll("[-\\s:]",""));
		long dateTimelong2=Long.valueOf(time2.replaceAll("[-\\s:]",""));
		
		// Wheel indices are offsets: year index k means minYear + k, and month index m means month
		// m + 1 padded to two digits, so indices 5 and 2 give 1995-03.
		detail.dateButton.setText(String.valueOf(wvYear.getCurrentItem()+MBooksDetail.minYear)+"-"+df.format(wvMonth.getCurrentItem()+1));
		String monthInfo = detail.dateButton.getText().toString();
		
		detail.loadEvents(detail.dateButton.getText().toString());
		
		this.dialog.dismiss();
	}
}
