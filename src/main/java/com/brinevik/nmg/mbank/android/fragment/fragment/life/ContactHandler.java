/*
 * Handler that, for any message, writes the app version name, or an empty string, into the contact
 * fragment's version text.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life;

import android.os.Handler;
import android.os.Message;

final class ContactHandler extends Handler {
    final ContackUsFragment owner;

    ContactHandler(ContackUsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        owner.versionText.setText(ContackUsFragment.getVersionName(owner.activity));
    }
}
