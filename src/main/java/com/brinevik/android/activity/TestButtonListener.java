/*
 * Click handler for MainActivity's test button. It zeroes the activity's five counters, then reads
 * an integer from the etNumber field into the activity's number field, with 100 as the fallback.
 */
package com.brinevik.android.activity;

import android.view.View;
import android.widget.EditText;

import com.brinevik.basic.R;

final class TestButtonListener implements View.OnClickListener {

	final MainActivity activity;

	TestButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.countA = 0;
		activity.countB = 0;
		activity.countC = 0;
		activity.countD = 0;
		activity.countE = 0;
		activity.number = 100;

		EditText et = (EditText) activity.findViewById(R.id.etNumber);
		// Empty or non-integer text keeps the default number.
		try {
			// Integer.valueOf accepts only digits with an optional sign, so text such as "1.5" or
			// " 12" throws and leaves 100.
			activity.number = Integer.valueOf(et.getText().toString());
		} catch (NumberFormatException e) {
			activity.number = 100;
		}
	}
}
