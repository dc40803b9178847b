/*
 * Dialog button listener that opens the credit-card mall address it was given in an external
 * viewer through ACTION_VIEW, launched from MenuGuard's activity.
 */
package com.brinevik.nmg.mbank.android.business;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** 信用卡商城网址监听*/
final class CardShopUrlListener implements DialogInterface.OnClickListener {
    final MenuGuard menuGuard;
    private final String url;

    CardShopUrlListener(MenuGuard menuGuard, String url) {
        this.menuGuard = menuGuard;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("http://" + url);
        Intent eShopeMerchant = new Intent(Intent.ACTION_VIEW, uri);
        menuGuard.activity.startActivity(eShopeMerchant);
    }
}
