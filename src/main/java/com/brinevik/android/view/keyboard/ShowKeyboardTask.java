package com.brinevik.android.view.keyboard;

import android.view.View;

import com.brinevik.android.view.cache.CachedViews;

/**
 * Shows the keyboard and keeps it as the cached view, which the back key and the page buttons hide.
 */
final class ShowKeyboardTask implements Runnable {
	final KeyboardView keyboard;

	ShowKeyboardTask(KeyboardView keyboarView) {
		this.keyboard = keyboarView;
	}

	@Override
	public final void run() {
		keyboard.keyboardView.setVisibility(View.VISIBLE);
		CachedViews.cachedView = keyboard.keyboardView;
	}
}
