/*
 * Click listener that finishes its UserInformationListItemActivity when the attached view is
 * tapped, whichever view was clicked.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final UserInformationListItemActivity activity;

    FinishClickListener(UserInformationListItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
