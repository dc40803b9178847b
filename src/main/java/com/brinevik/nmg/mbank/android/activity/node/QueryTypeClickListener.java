/*
 * This is the confirm handler for the query-type dialog. It makes the address row tappable again,
 * shows the label of the chosen mode and starts the search for that mode before dismissing the
 * dialog.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;
import android.content.Intent;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.config.AppConstants;

final class QueryTypeClickListener implements
		DialogInterface.OnClickListener {
	final EShopeMerchantFragment fragment;

	QueryTypeClickListener(EShopeMerchantFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.addressLayout.setClickable(true);
		// With a negative queryMode nothing is shown or started; only the tap state is restored
		// and the dialog closes.
		if(fragment.queryMode >= 0){
			final String queryType = fragment.getResources().getStringArray(R.array.node_query_type)[fragment.queryMode];
			fragment.addressTxt.setText(queryType);
			
			// Mode 0 refreshes the distance label from distanceIndex and requests nearby shops,
			// and mode 1 starts NodeCityChoiceActivity for a result. Any other mode only updates
			// the label.
			if(fragment.queryMode == 0){
				final String distance = fragment.getResources().getStringArray(R.array.node_distance)[fragment.distanceIndex];
				fragment.distanceTxt.setText(distance + "米");
				fragment.requestNearbyShops();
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
