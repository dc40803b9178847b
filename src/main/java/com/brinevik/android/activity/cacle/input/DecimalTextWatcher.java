/*
 * Reformats a numeric EditText on every edit. The text is parsed with NumberParser.parseDecimal; a
 * value that is too large is rejected by restoring the text captured in beforeTextChanged, and any
 * other value is rewritten with the DecimalFormat and the cursor moved to the end. selfChange
 * marks the watcher's own rewrite so the nested callback it triggers is skipped.
 */
package com.brinevik.android.activity.cacle.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brinevik.ui.NumberParser;

import java.text.DecimalFormat;

public final class DecimalTextWatcher implements TextWatcher
{
	private EditText editText;
	
	private DecimalFormat format=new DecimalFormat("##,###,###,##0.##");
	private String previousText;
	private double value;
	/**
	 * Becomes 10 raised to the constructor's digits argument; for example, digits 2 gives scale
	 * 100.
	 */
	private long scale=1;
	private int maxIntegerDigits;
	private boolean selfChange=false;
	
	public DecimalTextWatcher(EditText editText,DecimalFormat decimalFormat,int digits)
	{
		this.editText=editText;
		this.format=decimalFormat;
		this.maxIntegerDigits=7;
		while(digits > 0)
		{
			scale=scale*10;
			digits--;
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after)
	{
		previousText = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		//防止递归调用
		if(!selfChange)
		{
			String text = s.toString();
			// Empty text and text ending in '.' are left alone, so a decimal point can be typed
			// before its fraction digits.
			if (s.length() > 0 && s.charAt(s.length() - 1) != '.')
			{
				String parsedText = NumberParser.parseDecimal(text,format);
				value = Double.parseDouble(parsedText);
				// With scale 100, 999 passes because 9.99 is below 10, but 1000 gives 10.0 and the
				// previous text is restored.
				if (maxIntegerDigits > 0 && value / scale >= 10.0)
				{
					editText.setText(previousText);
					int length = editText.getText().toString().length();
					editText.setSelection(length);
				}
				else
				{
					// Set just before setText: the onTextChanged call this triggers sees the flag,
					// skips formatting and clears it, which keeps the rewrite from recursing.
					selfChange = true;
					editText.setText(format.format(value));
					//指定当前光标的位置
					int length = editText.getText().toString().length();
					editText.setSelection(length);
				}
			}
		}
		else
		{
			selfChange = false;
		}
	}
}
