/*
 * Positive button of the exit confirmation dialog: it asks AppManager to exit the app with the
 * application context, then finishes the main screen itself.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.DialogInterface;

import com.brinevik.nmg.mbank.android.application.AppManager;

/**
 *【退出】确认对话框按钮
 */
final class MainExitListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	MainExitListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 当发生需要退出应用的事件的时候
		AppManager.getInstance().exitApp(activity.getApplicationContext());
		activity.finish();
	}
}
