/*
 * Click handler for decimal-style entry in mode "11", used by the number keys and by the "." key
 * that ShowBoardTask installs. It first filters the dot, then follows the same length check,
 * append, and listener-or-EditText output as DigitClickListener.
 */
package com.brinevik.android.view.keyboard;

import android.view.View;
import android.widget.Button;

import com.brinevik.mbank.util.security.ReversibleCipher;

import android.text.Selection;

//点 类型 加密 -自定义
final class DotKeyListener implements View.OnClickListener {
	final KeyboardView keyboard;

	DotKeyListener(KeyboardView  keyboarView) {
		this.keyboard = keyboarView;
	}

	@Override
	public final void onClick(View v) {
		Button clickedButton = (Button) v;
		// 只允许有一个点 、第一位不允许输入点
		if (!((clickedButton.getText().toString().equals(".") && KeyboardView.inputBuffer
				.indexOf(".") != -1) || (clickedButton.getText().toString()
				.equals(".") && KeyboardView.inputBuffer.length() == 0))) {

			
			String digit = clickedButton.getText().toString();
			if (keyboard.typedCount < keyboard.maxLength) {

				keyboard.typedCount++;

				// In listener mode, a set encryptionKey selects the keyed cipher call. The
				// EditText branch below always calls the keyless variant.
				if (keyboard.useListener) {
					if (keyboard.encrypted) {
						if (keyboard.encryptionKey != null) {
							KeyboardView.inputBuffer = ReversibleCipher
									.encryptAppendWithKey(
											KeyboardView.inputBuffer, digit,
											keyboard.encryptionKey);
						} else {
							KeyboardView.inputBuffer = ReversibleCipher
									.encryptAppend(KeyboardView.inputBuffer,
											digit);

						}
					} else {

						KeyboardView.inputBuffer.append(digit);
					}
					keyboard.digitListener.updateDigitNumber(
							KeyboardView.inputBuffer, keyboard.typedCount,
							keyboard.encrypted);
				} else {

					if (keyboard.encrypted) {
						KeyboardView.inputBuffer = ReversibleCipher
								.encryptAppend(KeyboardView.inputBuffer, digit);
						// The field shows typedCount asterisks, and the real buffer is stored in
						// the tag for showKeyboard to reload.
						StringBuffer vBuffer = new StringBuffer();
						for (int i = 0; i < keyboard.typedCount; i++) {
							vBuffer.append("*");
						}
						keyboard.editText.setText(vBuffer.toString());
						// 存入tag
						keyboard.editText
								.setTag(KeyboardView.inputBuffer.toString());

					} else {

						KeyboardView.inputBuffer.append(digit);
						keyboard.editText.setText(KeyboardView.inputBuffer
								.toString());
					}
					// Moves the cursor to the end of the text just set.
					Selection.setSelection(keyboard.editText.getText(),
							keyboard.editText.getText().length());
				}
			}

		}
	}

}
