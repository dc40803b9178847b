/*
 * Callback that turns the parsed business-type list into the fragment's parallel typeValues and
 * typeNames arrays, with an all-types entry first.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.parse.XmlParser;

/**	初始化异步回调 */
final class NodeTypeCallback extends JsonResponseCallback<ResponseBean> {
	final EShopeMerchantFragment20160718 owner;
    
	NodeTypeCallback(EShopeMerchantFragment20160718 instance, Class clazz){
		super(clazz);
		owner = instance;
	}

    @Override
    public final void onError(String msg) {
    }

    @Override
    public final void onSuccess(String xml) {
    	owner.distanceNames = XmlParser.parseBusiTypes(xml);
    	
    	// The parsed list alternates value and name. For example, four entries v1,n1,v2,n2 give
    	// arrays of size 3: slot 0 is -1 and 全部类型, and v1 and v2 sit at slots 1 and 2.
    	if(owner.distanceNames.length > 0) {
    		
    		owner.typeNames = new String[owner.distanceNames.length/2+1];
    		owner.typeValues = new String[owner.distanceNames.length/2+1];
    		owner.typeValues[0] ="-1";
    		owner.typeNames[0] ="全部类型";
    		
    		for(int i = 0;i < owner.distanceNames.length;i = i + 2) {
    			// Step i maps to slot i/2+1, so i=0 fills slot 1 and i=2 fills slot 2.
    			owner.typeValues[i/2+1] = owner.distanceNames[i];
    			owner.typeNames[i/2+1] = owner.distanceNames[i+1];
    		}
    		
    	}
    }
}
