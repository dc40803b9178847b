/*
 * Handles a choice in the staging-count dialog. It shows the chosen label and the matching fee
 * rate times 1000, stores the index and recomputes fees before closing the dialog.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.content.DialogInterface;

final class StagingDialogClickListener implements DialogInterface.OnClickListener {
    final StagingFragment fragment;
    private final String[] items;

    StagingDialogClickListener(StagingFragment fragment, String[] items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.stagingNumText.setText(items[which]);
        // The fee string is looked up with stagingOptions[which], so items and stagingOptions must
        // be in the same order. Example: a fee of 0.5 shows as 500.0.
        fragment.rateText.setText(new StringBuilder(String.valueOf(Double.parseDouble(fragment.paramMap.get(fragment.stagingOptions[which])) * 1000)).toString());
        fragment.selectedIndex = which;
        StagingFragment.calculateFees(fragment);
        dialog.dismiss();
        fragment.stagingNumLayout.setClickable(true);
    }
}
