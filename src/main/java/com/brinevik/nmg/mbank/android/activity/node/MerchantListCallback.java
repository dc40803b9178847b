/*
 * Response callback that replaces the fragment's nearby shop list with the parsed reply and then
 * refreshes the display. With notifyOnly false it redraws through showNearbyShops; otherwise it
 * sends code 1 to the owner's handler.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.BranchBean;
import com.brinevik.nmg.mbank.parse.XmlParser;

import java.util.ArrayList;

/**	加载查询出的商户列表 */
final class MerchantListCallback extends JsonResponseCallback<BranchBean> {
	final EShopeMerchantFragment20160718 owner;
    /**	是否只通知列表刷新，还是重新赋值后刷新列表 */
    private final boolean notifyOnly;

    MerchantListCallback(EShopeMerchantFragment20160718 instance, Class clazz) {
        super(clazz);
        owner = instance;
        // This is the only constructor, so notifyOnly is always false and onSuccess takes the
        // showNearbyShops branch.
        notifyOnly = false;
    }

    /**
     * Failures leave the current list and the display as they are.
     */
    @Override
    public final void onError(String msg) {
    }

    @Override
    public final void onSuccess(String xml) {
    	if(owner.nearbyShops != null) {
    		// The old list is emptied before it is replaced, so anything still holding it sees an
    		// empty list.
    		owner.nearbyShops.clear();
    	}
    	
    	owner.nearbyShops = XmlParser.parseBusinesses(xml);
        // if there are no shops nearby, then initialize to prevent from NullPointer
        if (owner.nearbyShops == null) {
        	owner.nearbyShops = new ArrayList<BranchBean>();
        }
        
        // refresh status in the list
        if (notifyOnly) {
        	owner.handler.sendEmptyMessage(1);
        } else {
        	owner.showNearbyShops();
        }
    }
}
