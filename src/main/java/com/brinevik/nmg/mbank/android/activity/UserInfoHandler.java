/*
 * Handler for UserInfoActivity that shows a long toast with the toast_camare_failed string when
 * message 2 arrives; every other message is ignored.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brinevik.nmg.mbank.android.R;

final class UserInfoHandler extends Handler {
    final UserInfoActivity activity;

    UserInfoHandler(
            UserInfoActivity parent) {
        activity = parent;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 2: {
            Toast.makeText(activity.context, R.string.toast_camare_failed, Toast.LENGTH_LONG)
                    .show();
            break;
        }
        }
    }
}
