/*
 * Runnable that hides the keyboard view held by the given KeyboardView by setting it GONE whenever
 * run.
 */
package com.brinevik.android.view.keyboard;

import android.view.View;

final class HideKeyboardTask implements Runnable {
	final KeyboardView keyboard;

	HideKeyboardTask(KeyboardView keyboarView) {
		this.keyboard = keyboarView;
	}

	@Override
	public final void run() {
		keyboard.keyboardView.setVisibility(View.GONE);
	}
}
