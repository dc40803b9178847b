/*
 * Runnable behind a held-down delete key: each run calls deleteAtCursor and reposts itself 100 ms
 * later, and on empty or null text it ends the repeat; text "12" empties in two runs.
 */
package com.brinevik.android.activity.keyboard;

/**
 * [设置软键盘上的退格键可以连续点击]<br/>
 */
/* package */final class RepeatDeleteTask implements Runnable {

    final PlainNumKeyboardAct activity;

    /* package */RepeatDeleteTask(final PlainNumKeyboardAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.editText.getText() != null
                && !"".equals(activity.editText.getText().toString())) {
            activity.editText.deleteAtCursor();
            activity.handler.postDelayed(this, 100);
        } else {
            PlainNumKeyboardAct.stopRepeatDelete(activity);
        }
    }
}
