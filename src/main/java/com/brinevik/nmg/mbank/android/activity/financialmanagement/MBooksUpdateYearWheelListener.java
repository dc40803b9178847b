/*
 * Keeps the day wheel's range correct when the year wheel changes on the edit screen, because only
 * the February case depends on the year. It uses the same month lists and rules as the month wheel
 * listener.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import com.brinevik.nmg.mbank.android.activity.calendar.NumericWheelAdapter;
import com.brinevik.nmg.mbank.android.activity.calendar.WheelChangedListener;
import com.brinevik.nmg.mbank.android.activity.calendar.WheelView;

import java.util.List;

// 根据年份和月份的变化改变可选日期
final class MBooksUpdateYearWheelListener implements WheelChangedListener {
    MBooksUpdateYearWheelListener(MBooksUpdateEvent mbookupdateevent,
            List list, WheelView wheelview, WheelView wheelview1, List list1) {
        updateEvent = mbookupdateevent;
        longMonths = list;
        monthWheel = wheelview;
        dayWheel = wheelview1;
        shortMonths = list1;
    }

    @Override
    public void onChanged(int i) {
        // i is the new year index, so the year being tested is minYear + i.
        int n = MBooksUpdateEvent.minYear;
        // The month is the month wheel index plus one, matched as a string. The 31-day list is
        // checked before the 30-day list.
        if (longMonths.contains(String.valueOf(1 + monthWheel.getCurrentItem()))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
            return;
        }
        if (shortMonths.contains(String.valueOf(1 + monthWheel.getCurrentItem())))
            dayWheel.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
        else if ((n + i) % 4 == 0 && (n + i) % 100 != 0 || (n + i) % 400 == 0)
            dayWheel.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
        else
            dayWheel.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
    }

    private final MBooksUpdateEvent updateEvent;
    private final WheelView dayWheel;
    private final WheelView monthWheel;
    private final List longMonths, shortMonths;
}
