/*
 * Routes touches on input fields to the in-app keyboard instead of the system keyboard. On
 * ACTION_DOWN the touched EditText becomes the keyboard fragment's target: it takes focus, gets
 * its cursor moved to the end, and is passed to setTargetField. On ACTION_UP the system soft
 * keyboard is hidden from the field's window.
 */
package com.brinevik.android.activity.cacle;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 自定义软键盘编辑框Touch事件
 */
final class KeyboardTouchListener implements View.OnTouchListener { /**
     * 软键盘Fragment对象
     */
    private final CalculatorKeyBoardFragment fragment;

    KeyboardTouchListener(CalculatorKeyBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // targetField is only replaced when an EditText is touched. Touches on other views act on
        // the last field recorded.
        if (v instanceof EditText) {
            fragment.targetField = (EditText) v;
        }
        if (fragment.targetField != null) {
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
              fragment.targetField.requestFocus();
              
                Editable eb = fragment.targetField.getText();
                // 将光标移到内容末尾
                Selection.setSelection(eb, eb.length());
                
                ((CalculatorMainActivity) fragment.getActivity()).keyboardFragment.setTargetField(fragment.targetField);
            }

            if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                // 收起系统键盘
                InputMethodManager imm =(InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(fragment.targetField.getWindowToken(), 0);
            }
        }
 
        // Returning true consumes every touch, so the field's own touch handling does not run and
        // the focus and cursor are set only by the code above.
        return true;
    }

}
