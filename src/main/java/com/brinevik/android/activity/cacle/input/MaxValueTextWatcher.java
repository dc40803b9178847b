/*
 * Keeps a numeric EditText at or below 100. Each change is parsed; a value over 100 is undone by
 * restoring the text saved in beforeTextChanged, unparseable text is cleared, and the cursor is
 * put at the end.
 */
package com.brinevik.android.activity.cacle.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class MaxValueTextWatcher implements TextWatcher
{
	private EditText editText;
	private String previousText;

	public MaxValueTextWatcher(EditText editText)
	{
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
		previousText = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Empty text is skipped, which also ends the nested call fired after the field is cleared.
		if (!"".equals(s.toString()))
		{
			try
			{
				Double d = Double.valueOf(Double.parseDouble(s.toString()));
				// These setText calls fire this watcher again, so the restored or emptied text
				// goes through the same checks.
				if(d>100){
					editText.setText(previousText);
				}
			}
			catch (Exception e)
			{
				editText.setText("");
			}
			int price=editText.getText().toString().length();
			editText.setSelection(price);
		}
	}
}
