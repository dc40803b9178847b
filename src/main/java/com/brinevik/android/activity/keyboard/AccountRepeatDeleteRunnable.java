/*
 * Performs one repeated-delete step: removes a character from the activity's input and reposts
 * itself every 100 ms until the input is empty.
 */
package com.brinevik.android.activity.keyboard;

final class AccountRepeatDeleteRunnable implements Runnable {
	
	final AccountKeyboardAct activity;
	
	AccountRepeatDeleteRunnable(AccountKeyboardAct activity){
		this.activity = activity;
	}
	
	@Override
	public final void run(){
		if(activity.inputText.getText()==null || "".equals(activity.inputText.getText().toString())){
			AccountKeyboardAct.stopRepeatDelete(activity);
		} else {
			activity.inputText.deleteChar();
			activity.handler.postDelayed(this, 100);
		}
	}
	
}
