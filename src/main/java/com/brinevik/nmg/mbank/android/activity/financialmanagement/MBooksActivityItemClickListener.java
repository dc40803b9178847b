/*
 * Opens the day detail for a tapped row and passes the row's date as the "date" extra.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// 当天记录详情列表项点击监听
final class MBooksActivityItemClickListener implements AdapterView.OnItemClickListener {

    MBooksActivityItemClickListener(MBooksActivity mbooksactivity) {
        booksActivity = mbooksactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position indexes displayEvents, the one-row-per-day list the adapter shows.
        Intent intent = new Intent(booksActivity, MBooksDayDetail.class);
        // The first 10 characters keep only the day, for example "2014-03-05" from "2014-03-05
        // 09:07".
        intent.putExtra("date", ((BillItem) booksActivity.displayEvents.get(position))
                .getDate().substring(0, 10));
        booksActivity.startActivity(intent);
    }

    private final MBooksActivity booksActivity;
}
