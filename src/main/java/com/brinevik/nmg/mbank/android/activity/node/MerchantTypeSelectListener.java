/*
 * Single-choice item handler that stores the tapped position in EShopeMerchantFragment.queryMode;
 * no query starts until another handler reads it.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

final class MerchantTypeSelectListener implements android.content.DialogInterface.OnClickListener {
    final EShopeMerchantFragment fragment;

    MerchantTypeSelectListener(EShopeMerchantFragment eshopemerchantfragment) {
        fragment = eshopemerchantfragment;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        fragment.queryMode = i;
    }
}
