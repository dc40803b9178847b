package com.brinevik.android.activity.keyboard;

import android.view.MotionEvent;
import android.view.View;

/* package */final class KeyTouchListener implements View.OnTouchListener {

    final PlainNumKeyboardAct activity;

    /* package */KeyTouchListener(final PlainNumKeyboardAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Repeated deletion stops when the finger lifts. Returning false lets the button's
                // own click and long-click handling still run.
                if (activity.repeating) {
                    PlainNumKeyboardAct.stopRepeatDelete(activity);
                }
                break;
        }
        return false;
    }
}
