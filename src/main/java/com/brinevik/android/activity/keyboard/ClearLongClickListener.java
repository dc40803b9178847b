package com.brinevik.android.activity.keyboard;

import android.view.View;

/* package */final class ClearLongClickListener implements View.OnLongClickListener {

    final PlainNumKeyboardAct activity;

    /* package */ClearLongClickListener(final PlainNumKeyboardAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(final View v) {
        PlainNumKeyboardAct.startRepeatDelete(activity);
        // Returning true consumes the long press, so no click fires after it; deleting repeats until release.
        return true;
    }
}
