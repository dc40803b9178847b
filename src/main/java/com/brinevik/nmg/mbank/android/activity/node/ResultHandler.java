/*
 * Rebinds the fragment's shop list when a message arrives. what 1 shows nearbyShops and what 2
 * shows filteredShops, and each shows a toast first if its list is null or empty.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.os.Handler;
import android.os.Message;

import com.brinevik.ui.ToastUtil;

final class ResultHandler extends Handler {
	final EShopeMerchantFragment20160718 fragment;

	ResultHandler(EShopeMerchantFragment20160718 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if(fragment.nearbyShops == null || fragment.nearbyShops.size() <=0)
				ToastUtil.showShort(fragment.activity, "抱歉，在您的周边未找到!");
			// A fresh adapter is built each time instead of updating the old adapter's data.
			fragment.merchantAdapter = fragment.new MerchantAdapter(
					fragment.activity, fragment.nearbyShops);
			fragment.shopList.setAdapter(fragment.merchantAdapter);
			break;
		case 2:
			if(fragment.filteredShops == null || fragment.filteredShops.size() <=0){
				ToastUtil.showShort(fragment.activity, "抱歉，在您的周边未找到!");
			}
			fragment.merchantAdapter = fragment.new MerchantAdapter(
					fragment.activity, fragment.filteredShops);
			if (fragment.filteredShops != null)
				fragment.filteredShops.size();
			fragment.shopList.setAdapter(fragment.merchantAdapter);
			break;
		default:
			break;
		}
		// This runs for every message, including unknown codes. For an unknown code
		// merchantAdapter must already exist from an earlier message, or this call throws.
		fragment.merchantAdapter.notifyDataSetChanged();
	}
}
