/*
 * Receives the date picked in a dialog and stores it in the fragment. It compares that date with
 * the one parsed from extractDaysInput to set withinRange, then refreshes the store-date text.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.ParseException;
import java.util.Date;

/**
 * 日期选择监听
 */
final class PersonalDateSetListener implements DatePickerDialog.OnDateSetListener {
    final PersonalFinaceFragment fragment;

    PersonalDateSetListener(PersonalFinaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        fragment.year = year;
        // monthOfYear is zero-based as DatePicker delivers it, which matches Calendar.set, so
        // January arrives as 0.
        fragment.month = monthOfYear;
        fragment.day = dayOfMonth;
        fragment.calendar.set(year, monthOfYear, dayOfMonth);
        String dateStr = fragment.extractDaysInput.getText().toString().trim();
        try {
            Date date = fragment.dateFormat.parse(dateStr);
            fragment.tempCalendar.setTime(date);
            // A picked date later than the parsed date clears withinRange; the same or an earlier
            // date sets it. If parsing fails, withinRange keeps its previous value and the text is
            // still refreshed.
            if (fragment.calendar.after(fragment.tempCalendar)) {
                fragment.withinRange = false;
            } else {
                fragment.withinRange = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        PersonalFinaceFragment.updateStoreDateText(fragment);
    }
}
