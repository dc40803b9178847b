/*
 * Handler that rebinds the merchant list once a query finishes. Message what 1 shows
 * fragment.allShops and what 2 shows fragment.shops. In each case an empty or null list raises a
 * toast, but a new ShopAdapter is still built and set on listView, so the list is cleared rather
 * than left stale.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.os.Handler;
import android.os.Message;

import com.brinevik.ui.ToastUtil;

final class EShopMerchantHandler extends Handler {
    final EShopeMerchantFragment fragment;

    EShopMerchantHandler(EShopeMerchantFragment eshopemerchantfragment) {
        fragment = eshopemerchantfragment;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
        case 1: // '\001'
            if (fragment.allShops == null || fragment.allShops.size() <= 0)
                ToastUtil.showShort(fragment.activity,"抱歉，在您的周边没有找到!");
            fragment.adapter = fragment.new ShopAdapter(fragment.activity, fragment.allShops);
            fragment.listView.setAdapter(fragment.adapter);
            break;
        case 2: // '\002'
            // In case 2, size() is called on fragment.shops again below only when it is non-null.
            if (fragment.shops == null || fragment.shops.size() <= 0)
                ToastUtil.showShort(fragment.activity,"抱歉，在您的周边没有找到!");
            fragment.adapter = fragment.new ShopAdapter(fragment.activity, fragment.shops);
            if (fragment.shops != null)
                fragment.shops.size();
            fragment.listView.setAdapter(fragment.adapter);
            break;
        }
        // Runs for every message, so a what other than 1 or 2 relies on fragment.adapter having
        // been set by an earlier message.
        fragment.adapter.notifyDataSetChanged();
    }
}
