/*
 * Location callback that asks the merchant fragment to build and run its query once LocationHelper
 * reports a position fix.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import com.brinevik.nmg.mbank.android.activity.map.LocationHelper;

final class MerchantLocationCallback implements LocationHelper.LocationCallback {
	final EShopeMerchantFragment20160718 owner;
	
	MerchantLocationCallback(EShopeMerchantFragment20160718 instance) {
		owner = instance;
	}
	
    @Override
    public final void onLocated() {
    	owner.initQuery();
    	new StringBuilder(String.valueOf(owner.longitude)).append("===").toString();
    }
}
