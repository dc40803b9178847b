/*
 * A digit field that blocks the system soft keyboard and is edited by on-screen keys through
 * insertDigits and deleteAtCursor. Each edit builds a string with "^" where the caret should go.
 * applyText strips that marker, sets the text and moves the selection. Spaces are dropped on every
 * edit. Pasted text passes through insertDigits, so it keeps the same length rules.
 */
package com.brinevik.android.activity.keyboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;

// 根据系统版本选择不同方式关闭软键盘
public class PlainNumEditText extends EditText {

	public PlainNumEditText(Context context) {
		super(context);
		setupInput(context);
	}

	public PlainNumEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupInput(context);
	}

	public PlainNumEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupInput(context);
	}

	private void setupInput(final Context context) {
		// TYPE_NULL stops the keyboard from editing the field. On API 15 and up, the focus-popup
		// setter is also invoked by reflection with false. A reflection failure is printed and
		// ignored, leaving only TYPE_NULL in effect.
		if (Build.VERSION.SDK_INT >= 15) {
			// 关闭软键盘输入，并通过反射关闭获取焦点时弹出键盘
			setInputType(InputType.TYPE_NULL);

			String methodName;
			if (Build.VERSION.SDK_INT >= 16) {
				// API 16及以上，使用setShowSoftInputOnFocus控制
				methodName = "setShowSoftInputOnFocus";
			} else {
				// API 15，使用setSoftInputShownOnFocus控制
				methodName = "setSoftInputShownOnFocus";
			}
			try {
				Method t_method = EditText.class.getMethod(methodName,
						Boolean.TYPE);
				t_method.setAccessible(true);
				// false->不显示键盘
				t_method.invoke(this, false);
			} catch (Exception t_e) {
				t_e.printStackTrace();
			}
		} else {
			// 关闭软键盘输入
			setInputType(InputType.TYPE_NULL);
		}
		setOnClickListener(new HideKeyboardClickListener(PlainNumEditText.this,
				context));
	}

	private void setTextAndCursor(String text, int cursorPosition) {
		setText(text);
		setSelection(cursorPosition);
	}

	// 刷新文本，"^" 标记光标位置
	private String applyText(String text) {
		// Null or blank text is not applied and is returned unchanged. Example: "12^34" sets
		// "1234" with the caret at 2. "1234" with no marker puts the caret at 4.
		if (text != null && !"".equals(text.trim())) {
			int index = text.indexOf("^"); // 光标位置
			if (index < 0) {
				index = text.length();
				setTextAndCursor(text, index);
			} else {
				text = text.replace("^", "");
				setTextAndCursor(text, index);
			}
		}
		return text;
	}

	// 删除字段，对选中文本或者光标左边的进行删除操作
	public final void deleteAtCursor() {
		String text = getText().toString();
		// Whitespace-only text is cleared outright.
		if (text == null || "".equals(text.trim())) {
			int cursor = "".length();
			setTextAndCursor("", cursor);
			return;
		}

		// 选中文本时，进行替换，没有选中，则按光标位置删除
		int s = getSelectionStart(); // 左边光标
		int e = getSelectionEnd(); // 右边光标
		// With a selection, the range is cut and the caret lands at its start. Otherwise the
		// character left of the caret is removed: "1234" with the caret at 2 becomes "134" with
		// the caret at 1. At caret 0 nothing changes.
		if (s != e) // 选中文本
		{
			String result = text.substring(0, s) + "^" + text.substring(e);
			applyText(result.replace(" ", ""));
		} else {
			int index = s;
			if (index > 0) {
				index--;
				String result = text.substring(0, index) + "^"
						+ text.substring(e);
				applyText(result.replace(" ", ""));
			}
		}

	}

	/**
	 * Count of non-space characters allowed; 30 unless setMaxLength changes it.
	 */
	private int maxLength = 30;

	public final void setMaxLength(int maxLen) {
		maxLength = maxLen;
	}

	// 插入数字
	public final void insertDigits(String digit) {
		// 超过最大长度的输入进行忽略
		if (digit == null || "".equals(digit))
			return;
		else if (digit.length() > maxLength)
			return;

		String text = getText().toString();
		if (text == null || "".equals(text)) {
			applyText(String.valueOf(digit));
			return;
		}

		// 选中文本时，进行替换，没有选中，则按光标位置插入
		int s = getSelectionStart(); // 左边光标
		int e = getSelectionEnd(); // 右边光标

		// Spaces are not counted. With no selection, an insert past the limit is dropped: with a
		// max of 6, "123456" ignores "7". With a selection, the replacement is allowed.
		int len = text.replace(" ", "").length();
		// 超出最大长度时只可以替换选中文本，不可以插入
		if (len + digit.length() > maxLength && s == e) {
			return;
		}
		// The marker follows the inserted text, so "12|34" plus "9" gives "12934" with the caret
		// at 3.
		String result = text.substring(0, s) + digit + "^" + text.substring(e);
		applyText(result.replace(" ", ""));
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		boolean consumed = false;

		switch (id) {
		case android.R.id.paste:
			try {
				ClipboardManager clipboard = null;
				CharSequence paste = null;
				if (Build.VERSION.SDK_INT >= 11) {
					clipboard = (ClipboardManager) getContext()
							.getSystemService(Context.CLIPBOARD_SERVICE);
					if (clipboard.hasPrimaryClip()) {
						ClipData.Item item = clipboard.getPrimaryClip()
								.getItemAt(0);
						paste = item != null ? item.coerceToText(getContext())
								: null;
					}
				} else {
					@SuppressWarnings("deprecation")
					android.text.ClipboardManager clip = (android.text.ClipboardManager) getContext()
							.getSystemService(Context.CLIPBOARD_SERVICE);
					paste = clip.getText();
				}
				if (paste != null) {
					// Only digits survive, so "12-34 5" inserts "12345". Paste reports as handled
					// even when the clipboard is empty or reading it throws.
					String temp = paste.toString().replaceAll("[^\\d]", "");
					insertDigits(temp);
				}
			} catch (Exception e) {
			}
			consumed = true;
			break;

		default:
			consumed = super.onTextContextMenuItem(id);
			break;
		}

		return consumed;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// super places the caret first, then any keyboard the touch raised is hidden.
		boolean result = super.onTouchEvent(event);
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 0);

		return result;
	}

}
