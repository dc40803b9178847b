/*
 * Closes the books screen on a click and plays a slide animation for the exit.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.view.View;

// 返回按钮
final class MBooksActivityBackListener implements View.OnClickListener {

	MBooksActivityBackListener(MBooksActivity mbooksactivity) {
		booksActivity = mbooksactivity;
	}

	public void onClick(View view) {
		booksActivity.activity.finish();
		// This call comes after finish, so the slide-in-left and slide-out-right pair applies to
		// this closing transition.
		booksActivity.overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}

	private final MBooksActivity booksActivity;
}
