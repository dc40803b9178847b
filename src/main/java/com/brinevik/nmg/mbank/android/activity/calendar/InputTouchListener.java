/*
 * Touch handler for the amount entry on CalendarUpdateEvent, whose behaviour depends on eventType.
 * For type "2" it only hides the keyboard and lets the touch through. For any other type it
 * focuses moneyEdit, hides the keyboard on press and consumes the gesture.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONException;
import org.json.JSONObject;

final class InputTouchListener implements View.OnTouchListener 
{
	final CalendarUpdateEvent owner;
	InputTouchListener(CalendarUpdateEvent event)
	{
		super();
		owner = event;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (owner.eventType.equals("2"))
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				InputMethodManager imm = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(owner.moneyEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			return false;
		}
		// Focus moves to moneyEdit on every event of the gesture, not only on the press.
		owner.moneyEdit.requestFocus();
		// 失去点击事件
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{

			InputMethodManager imm = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(owner.moneyEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			JSONObject json = new JSONObject();
			try
			{
				json.put("length", "12");
				json.put("text", owner.moneyEdit.getText().toString());
				json.put("loginActivity", "moneynum");
				json.put("callback", "");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		// Returning true claims the whole gesture, so the touched view's own handling does not
		// run.
		return true;

	}
}
