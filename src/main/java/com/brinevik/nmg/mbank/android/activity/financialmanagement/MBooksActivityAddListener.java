/*
 * Opens the bill entry screen. A click on the bound view starts MBooksAddEvent from the books
 * activity given at construction.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.Intent;
import android.view.View;

// 添加账单
final class MBooksActivityAddListener implements View.OnClickListener {
    MBooksActivityAddListener(MBooksActivity mbooksactivity) {
        booksActivity = mbooksactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(booksActivity, MBooksAddEvent.class);
        booksActivity.startActivity(intent);
    }

    private final MBooksActivity booksActivity;
}
