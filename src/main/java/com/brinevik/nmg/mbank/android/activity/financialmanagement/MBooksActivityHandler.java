/*
 * Applies results to the books screen on the looper of the thread that built this Handler,
 * choosing the action by message.what. Codes not listed here, such as 4, are ignored.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

// 账单列表显示处理器
final class MBooksActivityHandler extends Handler {
	MBooksActivityHandler(MBooksActivity mbooksactivity) {
		super();
		booksActivity = mbooksactivity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// An empty list shows the no-data layout and hides the list. Otherwise the adapter is
			// refreshed and each bill's date is marked on the calendar.
			if (booksActivity.eventList.size() == 0) {
				booksActivity.noDataLayout.setVisibility(View.VISIBLE);
				booksActivity.eventListView.setVisibility(View.GONE);
			} else {
				booksActivity.noDataLayout.setVisibility(View.GONE);
				booksActivity.eventListView.setVisibility(View.VISIBLE);
				booksActivity.adapter.notifyDataSetChanged();
				MBooksActivity.markEventDates(booksActivity, booksActivity.eventList);
			}
			break;

		case 2:
			// Shows a fixed message as a long toast. Code 3 does the same with a different
			// message.
			Toast.makeText(booksActivity.context, "\u7F51\u7EDC\u5F02\u5E38", Toast.LENGTH_LONG)
					.show();
			break;

		case 3:
			Toast.makeText(booksActivity.context, "\u67E5\u8BE2\u65E0\u8BB0\u5F55", Toast.LENGTH_LONG)
					.show();
			break;

		case 5:
			// Code 5 shows the dialog only when one has been built.
			if (booksActivity.dialogBuilder != null)
				booksActivity.dialogBuilder.show();
			break;
		}
	}

	private final MBooksActivity booksActivity;
}
