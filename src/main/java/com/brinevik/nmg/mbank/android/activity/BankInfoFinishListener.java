/*
 * Click listener that finishes the owning BankInformationActivity whenever the attached view is
 * tapped, whichever view it is.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.view.View;

final class BankInfoFinishListener implements View.OnClickListener {
    final BankInformationActivity activity;

    BankInfoFinishListener(BankInformationActivity parent) {
        this.activity = parent;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
