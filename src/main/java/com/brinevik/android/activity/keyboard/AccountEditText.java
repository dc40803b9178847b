/*
 * An EditText for account numbers that suppresses the system soft keyboard and is fed by an
 * on-screen keypad through insertText and deleteChar. Both edits splice the change into the
 * current text, mark the new cursor position with a '^' sentinel, strip spaces and pass the result
 * to formatWithSpaces. formatWithSpaces regroups the characters into blocks of four, sets the text
 * and places the cursor where the sentinel was. maxLength caps the character count excluding
 * spaces, and paste is rerouted through insertText after every character other than digits and '-'
 * is dropped.
 */
package com.brinevik.android.activity.keyboard;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;

public class AccountEditText extends EditText
{
	/**
	 * Maximum number of characters excluding spaces, checked in insertText and replaced by
	 * setMaxLength.
	 */
	private int maxLength = 30;

	public AccountEditText(Context context)
	{
		super(context);
		setupInput(context);
	}

	public AccountEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setupInput(context);
	}

	public AccountEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setupInput(context);
	}

	@SuppressLint("NewApi")
	private void setupInput(Context context)
	{
		// From API 15 the soft keyboard is disabled on focus by calling the setter reflectively,
		// its name depending on whether the API is 16 or later; older versions instead set
		// TYPE_NULL input.
		if (Build.VERSION.SDK_INT >= 15)
		{
			String methodName = Build.VERSION.SDK_INT >= 16 ? "setShowSoftInputOnFocus"
					: "setSoftInputShownOnFocus";
			Class[] cls = {boolean.class};
			try
			{
				Method method = EditText.class.getMethod(methodName, cls);
				method.setAccessible(true);
				method.invoke(this, false);
			}
			catch (Exception e)
			{
				// A failed reflective call is only logged, and the focus behaviour stays as it
				// was.
				e.printStackTrace();
			}
		}
		else
		{
			setInputType(InputType.TYPE_NULL);
		}
		setOnClickListener(new HideKeyboardOnClickListener(this, context));
	}

	/**
	 * 设置了文本内容，光标指定在某个位置
	 *
	 * @param content
	 * @param cursor
	 */
	private void setTextAndCursor(String content, int cursor)
	{
		this.setText(content);
		this.setSelection(cursor);
	}

	/**
	 * 对账号增加空格处理（4个账号，空一格）
	 *
	 * @param account
	 * @return
	 */
	private String formatWithSpaces(String account)
	{
		// 返回值
		String result = account;

		// Input must contain no spaces and at most one '^'; null or blank input is returned
		// unchanged and the field is not touched.
		if (account != null && !"".equals(account.trim()))
		{
			// 光标标识
			boolean flag = false;

			// 账号总长度
			int length = account.length();
			// 光标位置
			int index = account.indexOf("^");
			// hasCurPos is the 1-based group holding the sentinel: an index that is a multiple of
			// 4 stays with the group before it, and index 0 falls in group 1.
			int hasCurPos = -1;
			if (index >= 0)
			{
				// 如果光标已经插入，则账号长度 -1，
				// 并计算光标指针出现的组
				length = length - 1;
				hasCurPos = index / 4;

				if (index % 4 != 0 || index == 0)
				{
					hasCurPos++;
				}
			}

			// 最后一组数字长度
			int mod = length % 4;
			// 可以分几组
			int count = length / 4;

			// When the length splits evenly, the last full group is left for the tail step so no
			// trailing space is written; for example, 8 digits give count 1 plus a 4-character
			// tail.
			if (mod == 0 && count > 0)
			{
				count--;
			}

			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < count; i++)
			{
				// From the sentinel's group on, each slice shifts by one to account for the
				// sentinel; for example, "12^3456" gives hasCurPos 1, first slice "12^34" and tail
				// "56", so the field ends as "1234 56" with the cursor at 2.
				if (i + 1 == hasCurPos)
				{
					// 保存光标位置
					flag = true;

					sb.append(account.substring(i * 4, i * 4 + 5)).append(" ");
				}
				else if (flag)
				{
					sb.append(account.substring(i * 4 + 1, i * 4 + 5)).append(
							" ");
				}
				else
				{
					sb.append(account.substring(i * 4, i * 4 + 4)).append(" ");
				}
			}

			// 最后一组处理
			if (flag)
			{
				sb.append(account.subSequence(count * 4 + 1, account.length()));
			}
			else
			{
				sb.append(account.subSequence(count * 4, account.length()));
			}

			result = sb.toString();
			// The sentinel's index in the spaced string becomes the cursor position once the
			// sentinel is removed.
			index = result.indexOf("^");
			if (index >= 0)
			{
				result = result.replace("^", "");
				setTextAndCursor(result, index);
			}
			else
			{
				setTextAndCursor(result, result.length());
			}
		}

		return result;
	}

	public final void deleteChar()
	{
		// 原有账号
		String originalText = this.getText().toString();
		// Blank text simply clears the field.
		if (originalText != null && !"".equals(originalText.trim()))
		{
			// 光标开始位置
			int start = this.getSelectionStart();

			// 光标结束位置
			int end = this.getSelectionEnd();

			// 将光标指针插入删除的位置，
			// 然后将所有空格去掉，在formatWithSpaces方法中会自动加上空格
			if (end != start)
			{
				// A selection is replaced by the sentinel, which deletes the selected characters.
				originalText = originalText.substring(0, start) + "^"
						+ originalText.substring(end);
				formatWithSpaces(originalText.replace(" ", ""));
			}
			else
			{
				// With a plain cursor the character before it is replaced by the sentinel; at
				// position 0 nothing changes.
				if (start > 0)
				{
					originalText = originalText.substring(0, start - 1) + "^"
							+ originalText.substring(end);
					formatWithSpaces(originalText.replace(" ", ""));
				}
			}
		}
		else
		{
			setTextAndCursor("", "".length());
		}
	}

	/**
	 * 左右空格不计算长度，最大长度修改<br>
	 * 原来的长度在4的倍数也可能空格
	 *
	 * @param maxLength
	 */
	public final void setMaxLength(int maxLength)
	{
		this.maxLength = maxLength;
	}

	public final void insertText(String text)
	{
		// Null, empty, or text longer than maxLength is ignored.
		if (text != null && !"".equals(text) && text.length() <= maxLength)
		{
			// 原有账号
			String originalText = this.getText().toString();
			if (originalText != null && !"".equals(originalText))
			{
				// 光标开始位置
				int start = this.getSelectionStart();

				// 光标结束位置
				int end = this.getSelectionEnd();

				// 如果超出最大长度，并且不是选择区域，则不插入
				if (originalText.replace(" ", "").length() + text.length() > maxLength
						&& end == start)
				{
					// 不做输入
				}
				else
				{
					// The text goes in before the sentinel, so the cursor lands right after it;
					// for example, "1234 5678" with the cursor at the end plus "9" becomes "1234
					// 5678 9" with the cursor at 11. A selection is overwritten even if the result
					// exceeds maxLength.
					originalText = originalText.substring(0, start) + text
							+ "^" + originalText.substring(end);
					formatWithSpaces(originalText.replace(" ", ""));
				}
			}
			else
			{
				// An empty field takes the text without a sentinel, so the cursor goes to the end.
				originalText = text;
				formatWithSpaces(String.valueOf(originalText));
			}
		}
	}

	@Override
	public boolean onTextContextMenuItem(int id)
	{
		switch (id)
		{
		// Paste is handled here instead of by the platform: only digits and '-' from the first
		// clip item are kept and inserted at the cursor, any exception is swallowed, and true is
		// returned so the default paste never runs.
		case android.R.id.paste:
			try
			{
				// 判断android版本
				CharSequence text = null;
				// Honeycomb and later read from the content ClipboardManager, and earlier versions
				// from the text one.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				{
					android.content.ClipboardManager clipMgr = (android.content.ClipboardManager) this
							.getContext().getSystemService(
									Context.CLIPBOARD_SERVICE);
					if (clipMgr.hasPrimaryClip())
					{
						ClipData clip = clipMgr.getPrimaryClip();
						ClipData.Item item = clip.getItemAt(0);
						if (item != null)
						{
							text = item.coerceToText(this.getContext());
						}
					}
				}
				else
				{
					android.text.ClipboardManager clipMgr = (android.text.ClipboardManager) this
							.getContext().getSystemService(
									Context.CLIPBOARD_SERVICE);
					text = clipMgr.getText();
				}

				if (text != null)
				{
					this.insertText(text.toString().replaceAll("[^\\d\\-]",
							""));
				}
			}
			catch (Exception e)
			{
			}
			return true;
		}

		return super.onTextContextMenuItem(id);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Default touch handling runs first, and then the soft keyboard is hidden on every touch
		// event.
		boolean touched = super.onTouchEvent(event);

		// 关闭输入法

		InputMethodManager imm = (InputMethodManager) this.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
		return touched;
	}
}
