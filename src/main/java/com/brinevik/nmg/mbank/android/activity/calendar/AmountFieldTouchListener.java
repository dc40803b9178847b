/*
 * Controls touches on the amount field of CalendarAddEvent so the system keyboard stays hidden.
 * When eventType is "2", the keyboard is hidden on press and the touch passes on. Otherwise the
 * field takes focus, the keyboard is hidden on press and the touch is consumed.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONException;
import org.json.JSONObject;

final class AmountFieldTouchListener implements android.view.View.OnTouchListener {

	final CalendarAddEvent event;

	AmountFieldTouchListener(final CalendarAddEvent calendarAddEvent) {
		this.event = calendarAddEvent;
	}

	@Override
	public final boolean onTouch(final View view, final MotionEvent event) {
		if(this.event.eventType.equals("2")){
			
			if (event.getAction() == MotionEvent.ACTION_DOWN) {  
               InputMethodManager imm =(InputMethodManager) this.event.getSystemService(CalendarAddEvent.INPUT_METHOD_SERVICE);  
	           imm.hideSoftInputFromWindow(this.event.moneyEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
              }
			// Returning false lets the field's own touch handling run after the keyboard is
			// hidden.
			return false;    

		}else{
		this.event.moneyEdit.requestFocus();
		  if (event.getAction() == MotionEvent.ACTION_DOWN) {  
              InputMethodManager imm =(InputMethodManager) this.event.getSystemService(CalendarAddEvent.INPUT_METHOD_SERVICE);  
	          imm.hideSoftInputFromWindow(this.event.moneyEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
             
             // 参数仅构造，未被使用
             JSONObject _transParam = new JSONObject();
        	 
              try {
				_transParam.put("length", "12");			
				_transParam.put("text", this.event.moneyEdit.getText().toString());				
	            _transParam.put("loginActivity","moneynum");
                _transParam.put("callback","");//回调执行的方法   
			} catch (JSONException e) {
				e.printStackTrace();
			}
              } 
           // Returning true consumes every touch, so the field's default handling, which would
           // bring up the keyboard, does not run; that is why focus is requested by hand above.
           return true; 
		}

	}
}
