/*
 * Starts DigitKeyboardAct's repeated deletion on long press and returns true, so no click follows
 * the press.
 */
package com.brinevik.android.activity.keyboard;

import android.view.View;

final class DigitLongPressListener implements View.OnLongClickListener {
	
	final DigitKeyboardAct activity;
	DigitLongPressListener(DigitKeyboardAct activity){
		this.activity = activity;
	}
	
	 // 实现自己的长按事件  
    @Override
    public final boolean onLongClick(View v) {  
        DigitKeyboardAct.startRepeatDelete(activity);
        return true;  
    }  
}
