/*
 * Starts the account keyboard's repeated deletion when the view is long-pressed.
 */
package com.brinevik.android.activity.keyboard;

import android.view.View;

final class AccountLongPressListener implements View.OnLongClickListener {
	
	final AccountKeyboardAct activity;
	
	AccountLongPressListener(AccountKeyboardAct activity){
		this.activity = activity;
	}
	
	 // 实现自己的长按事件  
    @Override
    public final boolean onLongClick(View v) {  
        AccountKeyboardAct.startRepeatDelete(activity);
        // Returning true consumes the long press, so no click follows it.
        return true;  
    }
}
