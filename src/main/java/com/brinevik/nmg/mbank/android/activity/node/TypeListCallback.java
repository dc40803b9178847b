/*
 * Turns the parsed business-type list into two parallel arrays on the fragment, shopTypeCodes and
 * shopTypeNames, and each array starts with a catch-all entry.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.parse.XmlParser;
import com.brinevik.net.JsonResponseCallback;

final class TypeListCallback extends JsonResponseCallback<ResponseBean> {
	final EShopeMerchantFragment fragment;

	TypeListCallback(EShopeMerchantFragment fragment, Class<ResponseBean> responseClass) {
		super(responseClass);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String body) {
		fragment.distanceValues = XmlParser.parseBusiTypes(body);
		// The parsed array holds code/name pairs; index 0 is reserved for "all types"
		if(fragment.distanceValues.length > 0){
			// For example, 6 parsed values (three code/name pairs) give arrays of length 6/2 + 1 =
			// 4, with the pairs at indexes 1 to 3.
			fragment.shopTypeNames = new String[fragment.distanceValues.length/2 + 1];
			fragment.shopTypeCodes = new String[fragment.distanceValues.length/2 + 1];
			fragment.shopTypeCodes[0] = "-1";
			fragment.shopTypeNames[0] = "全部类型";
			// Each pair is read as code then name: i=0 fills index 1 and i=2 fills index 2. An
			// empty parse result leaves both arrays as they were.
			for(int i=0; i < fragment.distanceValues.length; i+=2){
				fragment.shopTypeCodes[i/2 + 1] = fragment.distanceValues[i];
				fragment.shopTypeNames[i/2 + 1] = fragment.distanceValues[i+1];
			}
		}
	}

	@Override
	public void onError(String error) {}
}
