/*
 * Dialog button handler that opens a fixed web address with a VIEW intent started from the owning
 * contact fragment's activity, so the system picks the app that shows it.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class BankSiteDialogListener implements DialogInterface.OnClickListener {
    final ContackUsFragment owner;

    BankSiteDialogListener(ContackUsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("http://www.bank.example");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        owner.activity.startActivity(intent);
    }
}
