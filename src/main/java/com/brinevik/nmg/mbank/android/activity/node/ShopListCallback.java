/*
 * Handles the shop list response. XmlParser.parseBusinesses turns the raw body into allShops,
 * which replaces any earlier list, and the fragment then filters it.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.model.BranchBean;
import com.brinevik.nmg.mbank.parse.XmlParser;
import com.brinevik.net.JsonResponseCallback;

import java.util.ArrayList;

final class ShopListCallback extends JsonResponseCallback<AppState>{
	final EShopeMerchantFragment fragment;

	ShopListCallback(EShopeMerchantFragment fragment, Class<AppState> responseClass) {
		super(responseClass);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String body) {
		if(fragment.allShops != null)
			fragment.allShops.clear();
		fragment.allShops = XmlParser.parseBusinesses(body);
		// A null parse result becomes an empty list, so filterShops() gets a non-null allShops on
		// this path.
		if(fragment.allShops == null)
			fragment.allShops = new ArrayList<BranchBean>();
		fragment.filterShops();
	}

	/**
	 * Nothing is done on failure, so allShops keeps its earlier contents.
	 */
	@Override
	public void onError(String error) {}
}
