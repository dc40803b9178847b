/*
 * Opens a detail fragment for the tapped shop. It passes the shop's type name and the shop object
 * in a bundle and shows the fragment through the owner's context.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brinevik.nmg.mbank.config.AppConfig;

import java.io.Serializable;

final class MerchantItemClickListener implements AdapterView.OnItemClickListener {
	final EShopeMerchantFragment20160718 owner;
	
	MerchantItemClickListener(EShopeMerchantFragment20160718 instance) {
		owner = instance;
	}
    
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
    	EShopMessageFragment mFragment = new EShopMessageFragment();
    	Bundle mBundle = new Bundle();
    	
    	// getBankTel holds a number that is shifted by one to skip slot 0, the all-types entry set
    	// by NodeTypeCallback. For example, 2 maps to typeNames[3]. typeNames must already be
    	// filled.
    	mBundle.putString("nodeType", owner.typeNames[Integer.parseInt(owner.filteredShops.get(index).getBankTel()) + 1]);
    	// The cast needs the list element to implement Serializable, otherwise a
    	// ClassCastException is thrown.
    	mBundle.putSerializable(AppConfig.SHOP_INFO_KEY, (Serializable) owner.filteredShops.get(index));
    	mFragment.setArguments(mBundle);
    	owner.context.showFragment(mFragment,true);
    }
}
