/*
 * Confirms the date-time picker on the edit screen. It reads the five wheels, writes the chosen
 * time onto the date button as "yyyy-MM-dd HH:mm", and closes the picker dialog. The year is
 * minYear plus the year wheel index. The month and day indexes get one added because index 0 is
 * month 1 and day 1. The hour and minute indexes are used as they are.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.app.Dialog;
import android.view.View;

import com.brinevik.nmg.mbank.android.activity.calendar.WheelView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

// 确定选择的日期时间
final class MBooksUpdateDateConfirmListener implements View.OnClickListener {
    /**
     * Holds the wheels and the dialog they sit in. All of them must come from the same picker so
     * the values read belong together.
     */
    MBooksUpdateDateConfirmListener(MBooksUpdateEvent parent,
            WheelView yearView, WheelView monthView, WheelView dayView,
            WheelView hourView, WheelView minuteView, Dialog pickerDialog) {
        updateEvent = parent;
        wheelMainYear = yearView;
        wheelMainMonth = monthView;
        wheelMainDay = dayView;
        wheelMainHour = hourView;
        wheelMainMin = minuteView;
        dialog = pickerDialog;
    }

    public void onClick(View view) {
        // Pads to two digits: 7 gives "07" and 11 stays "11".
        DecimalFormat twoDigits = new DecimalFormat("00");
        String nowText = (new SimpleDateFormat("yyyyMMddHHmm"))
                .format(new Date());
        // Gives a 12-digit yyyyMMddHHmm string, the same layout as nowText, for example
        // "201403050907".
        String chosenText = (new StringBuilder(String.valueOf(MBooksUpdateEvent.minYear
                + wheelMainYear.getCurrentItem())))
                .append(twoDigits.format(1 + wheelMainMonth.getCurrentItem()))
                .append(twoDigits.format(1 + wheelMainDay.getCurrentItem()))
                .append(twoDigits.format(wheelMainHour.getCurrentItem()))
                .append(twoDigits.format(wheelMainMin.getCurrentItem())).toString();
        // The regex strips dashes, whitespace and colons. Both strings hold only digits, so
        // "201403050907" parses as that number, which fits in a long.
        long nowTime = Long.valueOf(nowText.replaceAll("[-\\s:]", "")).longValue();
        long chosenTime = Long.valueOf(chosenText.replaceAll("[-\\s:]", "")).longValue();
        // With month index 11, day index 30, hour 23 and minute 59, the label ends in "-12-31
        // 23:59".
        updateEvent
                .dateButton
                .setText((new StringBuilder(String
                        .valueOf(MBooksUpdateEvent.minYear
                                + wheelMainYear.getCurrentItem())))
                        .append("-")
                        .append(twoDigits.format(1 + wheelMainMonth.getCurrentItem()))
                        .append("-")
                        .append(twoDigits.format(1 + wheelMainDay.getCurrentItem()))
                        .append(" ")
                        .append(twoDigits.format(wheelMainHour.getCurrentItem()))
                        .append(":")
                        .append(twoDigits.format(wheelMainMin.getCurrentItem()))
                        .toString());
        // The dialog is dismissed last, after the label has been set.
        dialog.dismiss();
    }

    private final MBooksUpdateEvent updateEvent;
    private final WheelView wheelMainDay;
    private final WheelView wheelMainHour;
    private final WheelView wheelMainMin;
    private final Dialog dialog;
    private final WheelView wheelMainYear;
    private final WheelView wheelMainMonth;
}
