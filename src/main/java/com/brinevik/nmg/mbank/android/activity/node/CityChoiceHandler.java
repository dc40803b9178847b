/*
 * Handler for the city choice activity that reacts to numeric message codes. It runs on the looper
 * of the thread that built it. Depending on the code, it either fills the wheels or shows an error
 * dialog whose only button closes the activity through ErrorDialogListener.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.brinevik.nmg.mbank.android.R;

final class CityChoiceHandler extends Handler {
    final NodeCityChoiceActivity owner;

    CityChoiceHandler(NodeCityChoiceActivity instance) {
        owner = instance;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Message 1 calls initWheels. Message 2 shows the default network error, whose
            // button finishes the activity. Other codes are ignored.
            case 1:
                NodeCityChoiceActivity.initWheels(owner);
                break;

            case 2:
                // The dialog is built on the activity's context, not on the handler, because an
                // AlertDialog needs a Context.
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.self);
                builder.setTitle("提示");
                builder.setMessage(owner.getResources().getString(R.string.neterror_default_net_error));
                // Passing this handler lets the listener reach owner and finish the activity once
                // the dialog is closed.
                builder.setPositiveButton("确定", new ErrorDialogListener(this));
                builder.create().show();
                break;

            default:
                break;
        }
    }
}
