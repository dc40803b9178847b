/*
 * Touch listener on the EditText. On every event it keeps the field focused with a visible cursor.
 * On ACTION_DOWN only, it stops the system soft keyboard and shows the custom keyboard. It returns
 * true for all events.
 */
package com.brinevik.android.view.keyboard;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;

//触摸时 隐藏系统软键盘并显示键盘
final class TouchShowListener implements View.OnTouchListener {
	final KeyboardView keyboard;

	TouchShowListener(KeyboardView keyboarView) {
		this.keyboard = keyboarView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		keyboard.editText.requestFocus();
		keyboard.editText.requestFocusFromTouch();
		keyboard.editText.setCursorVisible(true);
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:

			// 隐藏系统软键盘
			if (Build.VERSION.SDK_INT >= 11) {
				// setShowSoftInputOnFocus(false) is found and called by reflection so that
				// focusing the field does not open the system keyboard. Any failure is printed and
				// ignored, which leaves the hide call below to close a system keyboard that did
				// open.
				try {
					Method e = keyboard.editText.getClass().getMethod(
							"setShowSoftInputOnFocus",
							new Class[] { Boolean.TYPE });
					e.setAccessible(true);
					e.invoke(keyboard.editText, new Object[] { Boolean.valueOf(false) });
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Hides any system keyboard already open for this view's window. showKeyboard then
			// reloads the shared buffer from the field and posts the show task.
			InputMethodManager imm = (InputMethodManager) keyboard.activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			keyboard.showKeyboard();
			break;
		}

		// Returning true consumes every event, so the EditText's own touch handling, such as
		// tap-to-place-cursor, selection and long press, never runs.
		return true;
	}
}
