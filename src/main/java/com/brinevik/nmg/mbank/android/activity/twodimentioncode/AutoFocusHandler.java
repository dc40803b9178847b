/*
 * Turns one camera auto-focus result into one delayed message on a caller-supplied handler;
 * setHandlerAndWhat must be called again before each focus attempt, because the handler is dropped
 * after one message is sent.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * 自动对焦处理器
 */
final class AutoFocusHandler implements Camera.AutoFocusCallback {

    private static final String TAG = AutoFocusHandler.class.getSimpleName();

    private Handler handler;
    private int messageWhat;

    void setHandlerAndWhat(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            // The success flag is boxed into the message obj, so the receiver reads a Boolean, and
            // what is the code set earlier.
            Message message = handler.obtainMessage(messageWhat, success);
            // 延迟发送对焦结果消息，只发送一次
            handler.sendMessageDelayed(message, 1500L);
            handler = null;
        }
    }

}
