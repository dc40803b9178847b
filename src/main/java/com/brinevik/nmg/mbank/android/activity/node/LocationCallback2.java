/*
 * Runs when LocationHelper reports that a location has been obtained and hands control to
 * fragment.prepareData(); the callback itself carries no location values.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import com.brinevik.nmg.mbank.android.activity.map.LocationHelper;

final class LocationCallback2 implements LocationHelper.LocationCallback {
	final EShopeMerchantFragment fragment;

	LocationCallback2(EShopeMerchantFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLocated() {
		fragment.prepareData();
		new StringBuilder(String.valueOf(fragment.posX)).append(
				"===").toString();
	}
}
