/*
 * Dialog button handler that starts the intent prepared by the contact fragment, here a dial
 * intent, from that fragment's activity.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life;

import android.content.DialogInterface;
import android.content.Intent;

final class CallDialogListener implements DialogInterface.OnClickListener {
    final ContackUsFragment owner;
    private final Intent intent;

    CallDialogListener(ContackUsFragment fragment, Intent intent) {
        owner = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.startActivity(intent);
    }
}
