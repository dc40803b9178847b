/*
 * Turns messages posted to it into user feedback for the login screen; message code 2 shows a long
 * toast from the camera-failure string resource, and every other code is ignored.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brinevik.nmg.mbank.android.R;

final class CameraErrorHandler extends Handler
{

    final LoginActivity activity;

    CameraErrorHandler(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // Only what is inspected: arg1, arg2 and obj are never read, so any payload attached to a
        // code-2 message is dropped.
        switch (message.what) {
            case 2:
                Toast.makeText(this.activity.activity, R.string.toast_camare_failed, Toast.LENGTH_LONG).show();
                return;
            default:
                return;
        }
    }
}
