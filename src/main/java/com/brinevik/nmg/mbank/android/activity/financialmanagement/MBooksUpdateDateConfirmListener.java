package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.app.Dialog;
import android.view.View;

import com.brinevik.nmg.mbank.android.activity.calendar.WheelView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

// 确定选择的日期时间
final class MBooksUpdateDateConfirmListener implements View.OnClickListener {
    MBooksUpdateDateConfirmListener(MBooksUpdateEvent mbookupdateevent,
            WheelView wheelview, WheelView wheelview1, WheelView wheelview2,
            WheelView wheelview3, WheelView wheelview4, Dialog dialog1) {
        updateEvent = mbookupdateevent;
        wheelMainYear = wheelview;
        wheelMainMonth = wheelview1;
        wheelMainDay = wheelview2;
        wheelMainHour = wheelview3;
        wheelMainMin = wheelview4;
        dialog = dialog1;
    }

    /**
     * Builds the chosen date from the wheels: month and day wheels are zero-based so get +1, hour
     * and minute wheels hold the value itself.
     */
    public void onClick(View view) {
        // "00" pads to two digits: 3 becomes "03", 12 stays "12".
        DecimalFormat decimalformat = new DecimalFormat("00");
        String s = (new SimpleDateFormat("yyyyMMddHHmm"))
                .format(new Date());
        // Gives a 12-digit yyyyMMddHHmm string, the same layout as s, for example "201403050907".
        String s1 = (new StringBuilder(String.valueOf(MBooksUpdateEvent.minYear
                + wheelMainYear.getCurrentItem())))
                .append(decimalformat.format(1 + wheelMainMonth.getCurrentItem()))
                .append(decimalformat.format(1 + wheelMainDay.getCurrentItem()))
                .append(decimalformat.format(wheelMainHour.getCurrentItem()))
                .append(decimalformat.format(wheelMainMin.getCurrentItem())).toString();
        // Both values share the yyyyMMddHHmm layout, so numeric order matches time order.
        long l = Long.valueOf(s.replaceAll("[-\\s:]", "")).longValue();
        long l1 = Long.valueOf(s1.replaceAll("[-\\s:]", "")).longValue();
        // Shows the choice as "yyyy-MM-dd HH:mm", for example "2014-03-05 09:07".
        updateEvent
                .dateButton
                .setText((new StringBuilder(String
                        .valueOf(MBooksUpdateEvent.minYear
                                + wheelMainYear.getCurrentItem())))
                        .append("-")
                        .append(decimalformat.format(1 + wheelMainMonth.getCurrentItem()))
                        .append("-")
                        .append(decimalformat.format(1 + wheelMainDay.getCurrentItem()))
                        .append(" ")
                        .append(decimalformat.format(wheelMainHour.getCurrentItem()))
                        .append(":")
                        .append(decimalformat.format(wheelMainMin.getCurrentItem()))
                        .toString());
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
