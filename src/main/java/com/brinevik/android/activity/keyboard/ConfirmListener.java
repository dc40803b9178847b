/*
 * Callback contract through which the confirm button hands over the entered text.
 */
package com.brinevik.android.activity.keyboard;

public interface ConfirmListener {

    /**
     * [当确定按钮被点击的时候触发的方法]
     */
    void confirm(String text);
}
