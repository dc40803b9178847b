/*
 * Response callback that swaps in the parsed shop list from a reply and redraws the shops. Unlike
 * MerchantListCallback, it has no notify-only path.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.model.BranchBean;
import com.brinevik.nmg.mbank.parse.XmlParser;

import java.util.ArrayList;

/**	加载查询出的商户列表 */
final class MerchantRefreshCallback extends JsonResponseCallback<AppState> {
	final EShopeMerchantFragment20160718 owner;

    MerchantRefreshCallback(EShopeMerchantFragment20160718 instance, Class clazz) {
        super(clazz);
        owner = instance;
    }

    @Override
    public final void onError(String msg) {
    }

    @Override
    public final void onSuccess(String xml) {
    	// The old list is emptied first, so any adapter still bound to it shows nothing until the
    	// redraw.
    	if(owner.nearbyShops != null) {
    		owner.nearbyShops.clear();
    	}
    	
    	owner.nearbyShops = XmlParser.parseBusinesses(xml);
        // if there are no shops nearby, then initialize to prevent from NullPointer
        if (owner.nearbyShops == null) {
        	owner.nearbyShops = new ArrayList<BranchBean>();
        }
        
        owner.showNearbyShops();
    }
}
