/*
 * Stops the account keyboard's repeated deletion when the finger lifts or the gesture is
 * cancelled.
 */
package com.brinevik.android.activity.keyboard;

import android.view.MotionEvent;
import android.view.View;

final class AccountTouchReleaseListener implements View.OnTouchListener {
	
	final AccountKeyboardAct activity;
	
	AccountTouchReleaseListener(AccountKeyboardAct activity){
		this.activity = activity;
	}
	
	 // 实现自己的触摸释放事件  
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (activity.deleting) {  
            	AccountKeyboardAct.stopRepeatDelete(activity);  
            }
            break;
        default:
            break;
        }
        // Returning false lets the view keep handling the touch itself, including the long-press
        // detection that starts deletion.
        return false;  
    }

}
