/*
 * Click handler that ShowBoardTask puts on the clear key in number-pad modes 9 and 7. It sets
 * typedCount to 0 and empties the shared input buffer, then reports the empty state to the
 * listener or blanks the EditText's text and tag.
 */
package com.brinevik.android.view.keyboard;

import android.view.View;

final class ClearAllListener implements View.OnClickListener {
	final ShowBoardTask task;

	ClearAllListener(ShowBoardTask task){
		this.task=task;
	}

	@Override
	public final void onClick(View v) {
		task.keyboard.typedCount = 0;
		task.keyboard.inputBuffer.setLength(0);
		if (task.keyboard.useListener) {
			task.keyboard.digitListener.updateDigitNumber(
					task.keyboard.inputBuffer, task.keyboard.typedCount,
					task.keyboard.encrypted);
		} else {
			task.keyboard.editText.setText("");
			task.keyboard.editText.setTag("");
		}
	}
}
