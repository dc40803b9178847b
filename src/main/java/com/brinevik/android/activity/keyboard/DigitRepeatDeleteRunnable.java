/*
 * Performs one repeated-delete step for DigitKeyboardAct: deletes the last character and reposts
 * itself every 100 ms until the field is empty.
 */
package com.brinevik.android.activity.keyboard;

final class DigitRepeatDeleteRunnable implements Runnable {
	
	final DigitKeyboardAct activity;
	
	DigitRepeatDeleteRunnable(DigitKeyboardAct activity){
		this.activity = activity;
	}
	
	@Override
	public final void run(){
		if(activity.editText.getText()==null || "".equals(activity.editText.getText().toString())){
			DigitKeyboardAct.stopRepeatDelete(activity);
		} else {
			activity.editText.deleteLast();
			activity.handler.postDelayed(this, 100);
		}
	}
	
}
