/*
 * Stops DigitKeyboardAct's repeated deletion when the touch on the delete key ends by lifting or
 * cancellation.
 */
package com.brinevik.android.activity.keyboard;

import android.view.MotionEvent;
import android.view.View;

final class DigitTouchReleaseListener implements View.OnTouchListener {
	
	final DigitKeyboardAct activity;
	
	DigitTouchReleaseListener(DigitKeyboardAct activity){
		this.activity = activity;
	}
	
	 // 实现自己的触摸释放事件  
    @Override
    public final boolean onTouch(View v, MotionEvent event) {  
        switch (event.getAction()) {  
        case MotionEvent.ACTION_UP:  
        case MotionEvent.ACTION_CANCEL:  
            if (activity.repeating) {  
            	DigitKeyboardAct.stopRepeatDelete(activity);  
            }  
            break;  
        default:  
            break;  
        }  
        // Returning false leaves click and long-press handling to the button, so this listener
        // only observes releases.
        return false;  
    }

}
