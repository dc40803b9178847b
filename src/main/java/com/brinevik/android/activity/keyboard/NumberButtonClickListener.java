/*
 * Turns digit button clicks into input: each button id maps to a fixed slot in the activity's
 * digitOrder array, and that slot's value is passed as a string to the activity's edit text
 * through insertDigits.
 */
package com.brinevik.android.activity.keyboard;

import android.view.View;

import com.brinevik.basic.R;

/**
 * [数字按钮点击事件]<br/>
 */
/* package */final class NumberButtonClickListener implements View.OnClickListener {

    final PlainNumKeyboardAct activity;

    /* package */NumberButtonClickListener(final PlainNumKeyboardAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The inserted digit is digitOrder at the button's slot, not the button's own label, so a
        // rearranged order changes what is typed; with digitOrder[0] = 7, btn_one types "7".
        // btn_one to btn_nine use slots 0 to 8 and btn_zero uses slot 9; any other id inserts
        // nothing.
        final int id = v.getId();
        if (id == R.id.btn_one) {
            activity.editText
                    .insertDigits(String.valueOf(activity.digitOrder[0]));
        } else if (id == R.id.btn_two) {
            activity.editText
                    .insertDigits(String.valueOf(activity.digitOrder[1]));
        } else if (id == R.id.btn_three) {
            activity.editText
                    .insertDigits(String.valueOf(activity.digitOrder[2]));
        } else if (id == R.id.btn_four) {
            activity.editText
                    .insertDigits(String.valueOf(activity.digitOrder[3]));
        } else if (id == R.id.btn_five) {
            activity.editText
                    .insertDigits(String.valueOf(activity.digitOrder[4]));
        } else if (id == R.id.btn_six) {
            activity.editText
                    .insertDigits(String.valueOf(activity.digitOrder[5]));
        } else if (id == R.id.btn_seven) {
            activity.editText
                    .insertDigits(String.valueOf(activity.digitOrder[6]));
        } else if (id == R.id.btn_eight) {
            activity.editText
                    .insertDigits(String.valueOf(activity.digitOrder[7]));
        } else if (id == R.id.btn_nine) {
            activity.editText
                    .insertDigits(String.valueOf(activity.digitOrder[8]));
        } else if (id == R.id.btn_zero) {
            activity.editText
                    .insertDigits(String.valueOf(activity.digitOrder[9]));
        }
    }
}
