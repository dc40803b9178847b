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
            case MotionEvent.ACTION_CANCEL:
                // Repeated deletion stops when the finger lifts or the gesture is cancelled.
                // Returning false lets the button's own click and long-click handling still run.
                if (activity.repeating) {
                    PlainNumKeyboardAct.stopRepeatDelete(activity);
                }
                break;
        }
        return false;
    }
}
