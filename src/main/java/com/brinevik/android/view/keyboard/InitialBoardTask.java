/*
 * Runnable that the listener-mode constructor posts after initViews. It picks the starting pad
 * from keyboardType: 2 gives the number pad, 3 the sign pad, and any other value letters, each
 * through a further posted task.
 */
package com.brinevik.android.view.keyboard;

final class InitialBoardTask implements Runnable {
	final KeyboardView keyboard;

	InitialBoardTask(KeyboardView keyboarView) {
		this.keyboard = keyboarView;

	}

	@Override
	public final void run() {
		switch (this.keyboard.keyboardType) {
		case 2: // 只有数字的键盘
			keyboard.showNumberBoard();
			break;
		case 3: // 符号键盘
			keyboard.showSignBoard();
			break;
		case 1:
			keyboard.showAbcBoard();// 字母数字组合键盘
			break;
		default:
			keyboard.showAbcBoard();// 字母数字组合键盘
			break;
		}
	}
}
