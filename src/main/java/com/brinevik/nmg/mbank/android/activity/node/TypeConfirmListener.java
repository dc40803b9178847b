/*
 * Applies the selected shop type. It makes shopTypeLayout tappable again, shows the type's name in
 * shopTypeTxt, reruns filterShops() and closes the dialog.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

import com.brinevik.nmg.mbank.android.R;

final class TypeConfirmListener implements
		DialogInterface.OnClickListener {
	final EShopeMerchantFragment fragment;

	TypeConfirmListener(EShopeMerchantFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.shopTypeLayout.setClickable(true);
		
		// While shopTypeNames is still null, the name comes from R.array.eshopemerchant_type
		// instead; in either case shopTypeIndex must be within the array used.
		String shopTypeItem = fragment.shopTypeNames == null ? fragment.getResources().getStringArray(R.array.eshopemerchant_type)[fragment.shopTypeIndex]:fragment.shopTypeNames[fragment.shopTypeIndex];
		fragment.shopTypeTxt.setText(shopTypeItem);
		fragment.filterShops();
		
		dialog.dismiss();
	}
}
