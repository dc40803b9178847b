/*
 * Hides the soft keyboard on each click, using the window of the given field; the context is held
 * only to obtain the input method service.
 */
package com.brinevik.android.activity.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** 
 * 自定义的OnClickListener，加入了在点击时关闭键盘的行为 
 */  
final class HideKeyboardOnClickListener implements View.OnClickListener  
{  
    final AccountEditText editText;  
    private final Context context;  
      
    HideKeyboardOnClickListener(final AccountEditText numberSecurityEditText, final Context context)  
    {  
        this.editText = numberSecurityEditText;  
        this.context = context;  
    }  
  
    @Override  
    public final void onClick(final View view)  
    {  
        final InputMethodManager imm = (InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE);  
        // Flag 0 hides the keyboard even if it was shown explicitly. The window token picks whose
        // input to close.
        imm.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);  
    }  
  
}
