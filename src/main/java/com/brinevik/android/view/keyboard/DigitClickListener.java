/*
 * Click handler used by the letter and sign keys, and by the number keys outside mode "11". It
 * appends the pressed button's label to KeyboardView.inputBuffer, increments typedCount, and sends
 * the result to the DigitUpdateListener or writes it into the EditText. It reads the label text,
 * not the button id, so on the shuffled number pad each press types the digit that button
 * currently shows.
 */
package com.brinevik.android.view.keyboard;

import android.text.Selection;
import android.view.View;
import android.widget.Button;

import com.brinevik.mbank.util.security.ReversibleCipher;

final class DigitClickListener implements View.OnClickListener {
	final KeyboardView keyboard;

	DigitClickListener(KeyboardView  keyboarView) {
		this.keyboard = keyboarView;
	}

	@Override
	public final void onClick(View v) {
		// With maxLength 15 and typedCount 15 the click is ignored. In EditText mode the inner
		// typedCount check below stops it the same way.
		if (keyboard.useListener && keyboard.typedCount >= keyboard.maxLength) {
			// 不执行
		} else {
			Button clickedButton = (Button) v;
			String digit = clickedButton.getText().toString();
			if (keyboard.typedCount < keyboard.maxLength) {

				keyboard.typedCount++;

				// Only this listener branch reads encryptionKey. ReversibleCipher returns a buffer
				// that replaces the shared static one.
				if (keyboard.useListener) {
					if (keyboard.encrypted) {
						if (keyboard.encryptionKey != null) {
							KeyboardView.inputBuffer = ReversibleCipher
									.encryptAppendWithKey(KeyboardView.inputBuffer,
											digit, keyboard.encryptionKey);
						} else {
							KeyboardView.inputBuffer = ReversibleCipher
									.encryptAppend(KeyboardView.inputBuffer, digit);
						}
					} else {
						KeyboardView.inputBuffer.append(digit);
					}
					keyboard.digitListener.updateDigitNumber(KeyboardView.inputBuffer,
							keyboard.typedCount, keyboard.encrypted);

				} else {

					if (keyboard.encrypted) {
						KeyboardView.inputBuffer = ReversibleCipher
								.encryptAppend(KeyboardView.inputBuffer, digit);
						// The field shows one asterisk per typed character, so typedCount 3 gives
						// "***". The tag keeps the buffer contents, which showKeyboard reloads
						// later.
						StringBuffer vBuffer = new StringBuffer();
						for (int i = 0; i < keyboard.typedCount; i++) {
							vBuffer.append("*");
						}
						keyboard.editText.setText(vBuffer.toString());
						//存入tag
						keyboard.editText.setTag(KeyboardView.inputBuffer.toString());
						
					} else {
						KeyboardView.inputBuffer.append(digit);
						keyboard.editText.setText(KeyboardView.inputBuffer.toString());
					}
					// Moves the cursor to the end of the text just set, so it sits after the last
					// character.
					Selection.setSelection(keyboard.editText.getText(), keyboard.editText
							.getText().length());
			
				}
			}

		}
	}
}
