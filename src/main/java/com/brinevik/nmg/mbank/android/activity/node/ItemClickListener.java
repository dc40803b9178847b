/*
 * Opens a detail screen for a tapped shop row. It builds an EShopMessageFragment whose argument
 * Bundle holds the shop's type name under "nodeType" and the shop object under SHOP_INFO_KEY, then
 * shows it through the host activity.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brinevik.nmg.mbank.android.model.BranchBean;
import com.brinevik.nmg.mbank.config.AppConfig;

import java.io.Serializable;

final class ItemClickListener implements
		AdapterView.OnItemClickListener {
	final EShopeMerchantFragment fragment;

	ItemClickListener(EShopeMerchantFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int index,
			long id) {
		EShopMessageFragment shopMessageFragment = new EShopMessageFragment();
		Bundle bundle = new Bundle();
		// The shop's getBankTel() string is parsed as an integer index into shopTypeNames, so a
		// non-numeric value or an out-of-range index throws here.
		bundle
				.putString(
						"nodeType",
						fragment.shopTypeNames[Integer.parseInt(((BranchBean)fragment.shops
 										.get(index)).getBankTel())]);
		bundle.putSerializable(AppConfig.SHOP_INFO_KEY,
				(Serializable) fragment.shops.get(index));
		shopMessageFragment.setArguments(bundle);
		fragment.activity.showFragment(
				shopMessageFragment, true);

	}
}
