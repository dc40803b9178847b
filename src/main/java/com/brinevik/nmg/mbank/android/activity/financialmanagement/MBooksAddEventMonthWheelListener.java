/*
 * Keeps the day wheel's range correct when the month wheel changes on the add screen. It swaps in
 * a day adapter of 31, 30, 29 or 28 days, based on the month and the year wheel's year.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import com.brinevik.nmg.mbank.android.activity.calendar.NumericWheelAdapter;
import com.brinevik.nmg.mbank.android.activity.calendar.WheelChangedListener;
import com.brinevik.nmg.mbank.android.activity.calendar.WheelView;

import java.util.List;

// 根据年份和月份的变化改变可选日期
final class MBooksAddEventMonthWheelListener implements WheelChangedListener {

    MBooksAddEventMonthWheelListener(MBooksAddEvent mbooksaddevent,
            List list, WheelView wheelview, List list1, WheelView wheelview1) {
        addEvent = mbooksaddevent;
        longMonths = list;
        dayWheel = wheelview;
        shortMonths = list1;
        yearWheel = wheelview1;
    }

    @Override
    public void onChanged(int i) {
        // The wheel index is 0-based, so index 0 is month 1. Months are matched as strings such as
        // "4".
        int n = i + 1;
        // The 31-day list is checked first, so a month in both lists gets 31 days.
        if (longMonths.contains(String.valueOf(n))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
            return;
        }
        // A month in neither list is handled like February. It gets 29 days when the year is
        // divisible by 4 but not by 100, or divisible by 400. For example, 2012 and 2000 give 29,
        // and 1900 gives 28.
        if (shortMonths.contains(String.valueOf(n)))
            dayWheel.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
        else if ((MBooksAddEvent.minYear + yearWheel.getCurrentItem()) % 4 == 0
                && (MBooksAddEvent.minYear + yearWheel.getCurrentItem()) % 100 != 0
                || (MBooksAddEvent.minYear + yearWheel.getCurrentItem()) % 400 == 0)
            dayWheel.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
        else
            dayWheel.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
    }

    private final MBooksAddEvent addEvent;
    private final WheelView yearWheel;
    private final WheelView dayWheel;
    private final List longMonths, shortMonths;
}
