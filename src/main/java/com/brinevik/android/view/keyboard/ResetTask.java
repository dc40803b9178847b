package com.brinevik.android.view.keyboard;

/**
 * Case switch of the letter pad: relabels the letter keys in the other case.
 */
final class ResetTask implements Runnable {
	final KeyboardView keyboard;

	ResetTask(KeyboardView keyboarView) {
		this.keyboard = keyboarView;
	}

	@Override
	public final void run() {
		keyboard.shuffled = !keyboard.shuffled;
		String[] letters = keyboard.shuffled ? keyboard.upperLetters : keyboard.lowerLetters;
		for (int i = 0; i < keyboard.abcButtons.length; i++) {
			if (keyboard.abcButtons[i] != null) {
				keyboard.abcButtons[i].setText(letters[i]);
			}
		}
	}
}
