/*
 * Confirm handler for the query-type dialog that acts on the queryMode stored by
 * QueryTypeSelectListener.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;
import android.content.Intent;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.config.AppConstants;

final class QueryTypeConfirmListener implements DialogInterface.OnClickListener {
	final NodeSearch search;

	QueryTypeConfirmListener(NodeSearch parent) {
		search = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		search.queryTypeLayout.setClickable(true);
		// A negative queryMode skips every update, so only the layout is re-enabled and the dialog
		// closed.
		if (search.queryMode >= 0) {
			String text = search.getResources().getStringArray(R.array.node_query_type)[search.queryMode];
			search.queryTypeText.setText(text);
			// Mode 0 relabels the distance from distanceIndex and runs queryNodes. Mode 1 opens
			// NodeCityChoiceActivity with request code 20, so the chosen area comes back through
			// onActivityResult with that code. Other non-negative modes only update the label.
			if (search.queryMode == 0) {
				text = search.getResources().getStringArray(R.array.node_distance)[search.distanceIndex];
				search.distanceText.setText((new StringBuilder(String.valueOf(text))).append("米")
						.toString());
				search.queryNodes();
			} else if (1 == search.queryMode) {
				Intent intent = new Intent(search.activity, NodeCityChoiceActivity.class);
				intent.putExtra("type", AppConstants.CITY_TYPE);
                search.startActivityForResult(intent, 20);
			}
		}
		dialog.dismiss();
	}
}
