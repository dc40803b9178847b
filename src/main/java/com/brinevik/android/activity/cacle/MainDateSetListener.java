/*
 * Stores the date chosen in a DatePickerDialog on the calculator main activity and redraws the
 * date text for the activity's current dateType.
 */
package com.brinevik.android.activity.cacle;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class MainDateSetListener implements DatePickerDialog.OnDateSetListener
{
    final CalculatorMainActivity activity;
    MainDateSetListener(CalculatorMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datepicker, int i, int j, int k)
    {
        // The month arrives zero-based from the dialog and is stored as is; year, month and day
        // are all set before setDateText redraws.
        activity.year = i;
        activity.month = j;
        activity.day = k;
        activity.setDateText(activity.dateType, activity.rootView);
    }
}
