/*
 * Drives the resend button countdown of BindingActivity with two messages: message 1 ticks once a
 * second and message 2 restores the button.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.os.Handler;
import android.os.Message;

final class SmsCountdownHandler extends Handler {
    final BindingActivity activity;

    SmsCountdownHandler(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1: {
            // Example: with countdownSeconds at 2, the button shows (2) and then (1). One second
            // later the count is 0, so message 2 is sent.
            if (activity.countdownSeconds > 0) {
                activity.resendButton.setText("重新发送("
                        + activity.countdownSeconds
                        + ")");
                activity.countdownSeconds--;
                activity.countdownHandler.sendEmptyMessageDelayed(
                        1
                        , 1000);
            } else {
                activity.countdownHandler.sendEmptyMessage(
                        2);
            }
            break;
        }
        case 2: {
            activity.resendButton.setClickable(true);
            activity.resendButton.setText("重新发送");
            // The button becomes clickable again here, and the count is reset to 60 for the next
            // countdown.
            activity.countdownSeconds = 60;
            break;
        }
        default:
            break;
        }
    }
}
