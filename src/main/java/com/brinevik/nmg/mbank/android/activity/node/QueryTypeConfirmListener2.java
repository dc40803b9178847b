/*
 * Applies the query mode stored on the 20160718 fragment when its dialog is confirmed. It sets
 * addressText to the mode's label and then runs either the nearby search or the city picker.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;
import android.content.Intent;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.config.AppConstants;

final class QueryTypeConfirmListener2 implements
		DialogInterface.OnClickListener {
	final EShopeMerchantFragment20160718 fragment;

	QueryTypeConfirmListener2(EShopeMerchantFragment20160718 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		fragment.addressLayout.setClickable(true);
		// queryMode must be no greater than the last index of R.array.node_query_type; a negative
		// value skips straight to the dismiss.
		if(fragment.queryMode >= 0){
			final String queryType = fragment.getResources().getStringArray(R.array.node_query_type)[fragment.queryMode];
			fragment.addressText.setText(queryType);
			
			// For mode 0 the distance text is rebuilt from distanceIndex before fetchNearbyShops()
			// runs. Mode 1 sends CITY_CHOICE_REQUEST both as the "type" extra and as the request
			// code.
			if(fragment.queryMode == 0){
				final String distance = fragment.getResources().getStringArray(R.array.node_distance)[fragment.distanceIndex];
				fragment.distanceText.setText(distance + "米");
				fragment.fetchNearbyShops();
			}
			else if(1 == fragment.queryMode){
				Intent intent = new Intent(fragment.activity, NodeCityChoiceActivity.class);
				intent.putExtra("type", AppConstants.CITY_CHOICE_REQUEST);
				fragment.startActivityForResult(intent, AppConstants.CITY_CHOICE_REQUEST);
			}
		}
		dialog.dismiss();
	}
}
