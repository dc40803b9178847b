/*
 * Handles the merchant list response. It replaces the fragment's allShops with the parsed body,
 * then either filters it directly or posts message 1 to the fragment's handler.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import com.brinevik.nmg.mbank.android.model.BranchBean;
import com.brinevik.nmg.mbank.parse.XmlParser;
import com.brinevik.net.JsonResponseCallback;

import java.util.ArrayList;

final class MerchantListCallback2 extends JsonResponseCallback<BranchBean>{
	final EShopeMerchantFragment fragment;
	/**
	 * The only constructor sets this to false, so onSuccess always takes the filterShops() branch.
	 */
	private final boolean sendMessage;

	MerchantListCallback2(EShopeMerchantFragment fragment,
			Class<BranchBean> responseClass) {
		super(responseClass);
		this.fragment = fragment;
		this.sendMessage = false;
	}

	@Override
	public void onSuccess(String body) {
		if(fragment.allShops != null)
			fragment.allShops.clear();
		
		fragment.allShops = XmlParser.parseBusinesses(body);
		// A null parse result becomes an empty list, so later code never sees a null allShops.
		if(fragment.allShops == null)
			fragment.allShops = new ArrayList<BranchBean>();
		
		if(sendMessage)
			fragment.handler.sendEmptyMessage(1);
		else
			fragment.filterShops();
	}

	@Override
	public void onError(String error) {}
}
